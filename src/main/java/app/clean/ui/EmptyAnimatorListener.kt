/*
 * Implements all four Animator.AnimatorListener callbacks as no-ops, so start, end, cancel and
 * repeat trigger nothing.
 */
package app.clean.ui

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
