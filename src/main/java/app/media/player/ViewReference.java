/*
 * Weak reference to a View, so the view can still be garbage collected.
 */
package app.media.player;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewReference extends WeakReference {

    public ViewReference(View referent) {
        super(referent);
    }
}
