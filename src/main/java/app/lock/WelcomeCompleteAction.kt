package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity

class WelcomeCompleteAction (private val activity: WelcomeLockActivity) : (Unit) -> Unit {
    /**
     * Ignores its Unit argument and finishes the welcome flow.
     */
    override fun invoke(it: Unit) {
        WelcomeLockActivity.finishWelcome(activity)
    }
}
