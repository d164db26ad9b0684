/*
 * Kills each checked selected process, last index first: its icon loads on the main thread, 500 ms
 * pass, its size joins elapsedTime, then coreService kills it. isScanning stays true during the
 * loop, and success is shown on Main afterwards.
 */
package app.clean.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun cleanLoop(activity: MemoryCleanActivity2) {
    activity.isScanning = true
    for (i in activity.selectedItems.lastIndex downTo 0) {
        if (activity.selectedItems[i].checked) {
            withContext(Dispatchers.Main) {
                loadAppIcon(activity, i)
            }
            delay(500)
            activity.elapsedTime += activity.selectedItems[i].size
            // Throws if coreService is still null, leaving isScanning true.
            activity.coreService!!.killProcess(
                activity.selectedItems[i].packageName,
                activity.selectedItems[i].processName
            )
        }
    }
    Log.d("zhangsan", "清理结束:${activity.elapsedTime}, 长度是:${activity.selectedItems.size}")
    activity.isScanning = false
    activity.lifecycleScope.launch(Dispatchers.Main) {
        showSuccess(activity)
    }
}
