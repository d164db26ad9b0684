/*
 * Implements Animation.AnimationListener with every callback empty, so attaching it reacts to no
 * animation event.
 */
package app.clean.ui

import android.view.animation.Animation

class AnimationEndIgnoringListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
