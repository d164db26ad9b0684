/*
 * When the animation it listens to ends, makes the second fog image visible and starts the
 * activity's shared slide-up animation on it.
 */
package app.clean.ui;

import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

public final class MemoryCleanShowListener implements Animation.AnimationListener {
    public final MemoryCleanActivity activity;

    public MemoryCleanShowListener(MemoryCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The view is made visible first so the slide-up animation plays on a shown view.
        this.activity.fogImage2.setVisibility(View.VISIBLE);

        MemoryCleanActivity memoryCleanActivity = this.activity;
        // slideUpAnimation belongs to the activity, so whatever listener the activity has set on
        // it fires when it ends.
        memoryCleanActivity.fogImage2.startAnimation(memoryCleanActivity.slideUpAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
