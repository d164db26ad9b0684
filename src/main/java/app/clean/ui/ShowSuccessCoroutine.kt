package app.clean.ui

import android.view.View
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2

/**
 * Swaps the progress group for the success animation and attaches its update listener.
 */
fun showSuccess(activity: MemoryCleanActivity2) {
    activity.groupAccelerating.visibility = View.INVISIBLE
    activity.lottieSuccess.visibility = View.VISIBLE
    activity.lottieSuccess.addAnimatorUpdateListener(MemoryCleanAnimEndListener(activity))
}
