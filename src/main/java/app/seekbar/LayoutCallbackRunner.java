/*
 * Runs a Callable once, after the next global layout pass of a view, and logs any exception
 * instead of letting it propagate.
 */
package app.seekbar;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Callable;

public final class LayoutCallbackRunner implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Callable callable;

    public LayoutCallbackRunner(View view, Callable callable) {
        this.view = view;
        this.callable = callable;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters before calling, so later layout passes never run the callable again, even
        // when it throws.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            callable.call();
        } catch (Exception e) {
            Log.e("SeekBarCompat", "onGlobalLayout " + e.toString());
        }
    }

}
