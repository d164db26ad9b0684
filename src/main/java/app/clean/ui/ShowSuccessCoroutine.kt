package app.clean.ui

import android.view.View
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2

/**
 * Swaps the progress group for the success animation, attaches its update listener and plays it.
 */
fun showSuccess(activity: MemoryCleanActivity2) {
    activity.acceleratingGroup.visibility = View.INVISIBLE
    activity.successAnimation.visibility = View.VISIBLE
    activity.successAnimation.addAnimatorUpdateListener(MemoryCleanAnimEndListener(activity))
    activity.successAnimation.playAnimation()
}
