/*
 * Animation.AnimationListener with empty start, repeat and end callbacks, so no animation event
 * triggers anything.
 */
package app.clean.ui

import android.view.animation.Animation

class IdleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
