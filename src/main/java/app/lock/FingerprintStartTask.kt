package app.lock

import android.view.View
import fingerprint.FingerprintHelper

/**
 * Starts listening for a fingerprint on a lock screen; hides the fingerprint hint if it cannot.
 */
class FingerprintStartTask(private val helper: FingerprintHelper, private val hint: View) : Runnable {

    override fun run() {
        try {
            helper.start()
        } catch (e: Exception) {
            // INVISIBLE keeps the hint's space in the layout.
            hint.visibility = View.INVISIBLE
        }
    }
}
