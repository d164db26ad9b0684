/*
 * Waits 350 ms, clears the fragment's scanPending flag and then calls checkPermission(true);
 * cancellation during the wait skips both.
 */
package app.cleaner.ui

import android.util.Log
import com.fenvaro.cleaner.WifiFragment
import kotlinx.coroutines.delay

internal suspend fun wifiDetectCoroutine(fragment: WifiFragment) {

    Log.d("appdebug","进行检测")
    delay(350)
    fragment.scanPending = false
    fragment.checkPermission(true)
}
