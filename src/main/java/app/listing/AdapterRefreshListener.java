/*
 * Refreshes a PictureAdapter once an animation ends. PictureAdapter attaches it to a row's
 * collapse animation after a delete, so the list redraws only after the row has shrunk away.
 */
package app.listing;

import android.view.animation.Animation;

public final class AdapterRefreshListener implements Animation.AnimationListener {
    public final PictureAdapter adapter;

    public final void onAnimationRepeat(Animation animation) {
    }

    public AdapterRefreshListener(PictureAdapter pictureAdapter) {
        this.adapter = pictureAdapter;
    }

    public final void onAnimationEnd(Animation animation) {
        this.adapter.notifyDataSetChanged();
    }

    public final void onAnimationStart(Animation animation) {
    }
}
