/*
 * Starts the welcome activity with a slide-in-from-right transition.
 */
package app.cleaner.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import clean.phonecleaner.R
import com.fenvaro.tools.applock.activity.WelcomeAcativity

internal class OpenWelcomeAction(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        activity.startActivity(Intent(activity, WelcomeAcativity::class.java))
        // Must directly follow startActivity to replace the default animation for that launch.
        activity.overridePendingTransition(R.anim.slide_in_right_c, R.anim.slide_out_left_c)
    }
}
