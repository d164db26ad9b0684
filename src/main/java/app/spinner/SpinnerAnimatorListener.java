/*
 * Advances a SpinnerDrawable's arc phase each time its arc animation repeats.
 */
package app.spinner;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {
    public final SpinnerDrawable spinner;

    public SpinnerAnimatorListener(SpinnerDrawable spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Flips between the shrinking and growing phases; on entering reverse, which is every
        // second repeat, the base shifts by 60 degrees and wraps at 360, so 300 becomes 0.
        spinner.reverse = !spinner.reverse;
        if (spinner.reverse) {
            spinner.baseRotation = (spinner.baseRotation + 60) % 360;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Do nothing
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Do nothing
    }
}
