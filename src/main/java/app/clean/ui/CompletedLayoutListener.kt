/*
 * On the first global layout, hides the layout matching CompletedActivity.titleType (junk, file or
 * boost) and plays the result animation, then unregisters itself so this runs once.
 */
package app.clean.ui

import android.view.View
import android.view.ViewTreeObserver
import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity

class CompletedLayoutListener(private val activity: CompletedActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (CompletedActivity.titleType) {
            CompletedType.JUNK -> {
                activity.layoutJunk.visibility = View.GONE
                CompletedActivity.playResultAnimation(activity)
            }
            CompletedType.FILE -> {
                activity.layoutFile.visibility = View.GONE
                CompletedActivity.playResultAnimation(activity)
            }
            CompletedType.BOOST -> {
                activity.layoutBoost.visibility = View.GONE
                CompletedActivity.playResultAnimation(activity)
            }
        }
        // Removal targets viewFlag's observer, so the listener has to be registered on that same
        // view's observer to be taken off.
        activity.viewFlag.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
