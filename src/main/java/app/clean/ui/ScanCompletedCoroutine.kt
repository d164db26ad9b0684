/*
 * After a 500 ms delay, launches cleanLoop in the activity's lifecycleScope and returns without
 * waiting for it.
 */
package app.clean.ui

import androidx.lifecycle.lifecycleScope
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun scanCompleted(activity: MemoryCleanActivity2) {
    delay(500)
    activity.lifecycleScope.launch {
        cleanLoop(activity)
    }
}
