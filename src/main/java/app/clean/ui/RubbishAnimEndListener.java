package app.clean.ui;

import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

/**
 * After the animation ends, this hides the bottom bar and shows the circular progress bar. Scan
 * mode 0 swaps the cleaning layout for its view; other modes hide the cooling layout.
 */
public final class RubbishAnimEndListener implements Animation.AnimationListener {
    public final RubbishCleanActivity activity;

    public RubbishAnimEndListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Raw 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.bottomLayout.setVisibility(8);

        if (this.activity.scanMode == 0) {
            this.activity.cleaningLayout.setVisibility(8);
            this.activity.cleaningView.setVisibility(0);
        } else {
            this.activity.coolingLayout.setVisibility(8);
        }

        this.activity.circularProgressBar.setVisibility(0);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
