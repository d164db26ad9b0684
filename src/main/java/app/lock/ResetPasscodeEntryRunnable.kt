package app.lock

import clean.phonecleaner.R
import com.fenvaro.tools.applock.activity.LockActivityNumber

/**
 * Clears the number pad's entry and turns its four dots off.
 */
class ResetPasscodeEntryRunnable(private val activity: LockActivityNumber) : Runnable {

    override fun run() {
        // Digits and dots are reset together, so the next entry starts from an empty pad.
        activity.enteredDigits.clear()
        listOf(activity.passcodeDot1, activity.passcodeDot2, activity.passcodeDot3, activity.passcodeDot4)
            .forEach { it.setBackgroundResource(R.mipmap.theme_icon_numeric_code) }
    }
}
