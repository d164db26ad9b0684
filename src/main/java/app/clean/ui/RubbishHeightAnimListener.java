/*
 * Tracks the rubbish header's height animation. When it starts, the header's padding is cleared.
 * When it ends, the header's measured height is recorded as both restHeight and currentHeight,
 * which RubbishDragTouchListener then uses as its drag limit and starting height.
 */
package app.clean.ui;

import android.animation.Animator;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

public final class RubbishHeightAnimListener implements Animator.AnimatorListener {
    public final RubbishCleanActivity activity;

    public RubbishHeightAnimListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // By the end of the animation the header's final height is measured, so it becomes the
        // fully expanded size that a drag cannot go past.
        this.activity.restHeight = this.activity.headerLayout.getHeight();

        this.activity.currentHeight = this.activity.headerLayout.getHeight();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Clearing the padding first means the measured height at the end does not include any old
        // padding.
        this.activity.headerLayout.setPadding(0, 0, 0, 0);
    }
}
