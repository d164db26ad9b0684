/*
 * Opens the privacy screen with a flag that is true in light mode and false in night mode.
 */
package app.cleaner.ui

import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import net.fenvaro.android.xmlparser.PrivacyActivity

internal class OpenPrivacyAction(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        // The masked uiMode equals UI_MODE_NIGHT_YES only in night mode, so there mode is true and
        // false is passed.
        val mode =
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        PrivacyActivity.start(activity, !mode)
    }
}
