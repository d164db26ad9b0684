/*
 * Runs when the rubbish screen's animation ends. It hides the bottom layout, then hides the layout
 * that matches the scan mode, and shows the circular progress bar. Scan mode 0 swaps the cleaning
 * layout for the cleaning view. Every other mode only hides the cooling layout.
 */
package app.clean.ui;

import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

public final class RubbishAnimEndListener implements Animation.AnimationListener {
    public final RubbishCleanActivity activity;

    public RubbishAnimEndListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.activity.bottomLayout.setVisibility(View.GONE);

        // Only mode 0 shows the cleaning view, and the cooling layout is hidden only in the other
        // modes.
        if (this.activity.scanMode == 0) {
            this.activity.cleaningLayout.setVisibility(View.GONE);
            this.activity.cleaningView.setVisibility(View.VISIBLE);
        } else {
            this.activity.coolingLayout.setVisibility(View.GONE);
        }

        // The progress bar is shown in every scan mode.
        this.activity.circularProgressBar.setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
