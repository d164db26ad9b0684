package app.clean.ui;

import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

/**
 * When the scanning fade ends, this stops the trash rotation, hides the scanning views and shows
 * the accelerating state. Cleaning starts when the user taps the clear button.
 */
public final class MemoryCleanFadeOutListener implements Animation.AnimationListener {
    public final MemoryCleanActivity activity;

    public MemoryCleanFadeOutListener(MemoryCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.activity.rotateAnimation.cancel();
        // Cancelling the animation alone can leave its last transform applied, so the image's
        // animation is also cleared.
        this.activity.trashForegroundImage.clearAnimation();
        this.activity.trashBackgroundImage.setVisibility(View.GONE);
        this.activity.trashForegroundImage.setVisibility(View.GONE);
        this.activity.scanningAnimation.setVisibility(View.GONE);
        this.activity.scanningText.setVisibility(View.GONE);
        this.activity.acceleratingAnimation.setVisibility(View.VISIBLE);
        this.activity.acceleratingText.setVisibility(View.VISIBLE);
        this.activity.progressPercentText.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
