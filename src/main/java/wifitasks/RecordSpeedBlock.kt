package wifitasks

import app.cleaner.misc.WifiSignalLevel
import com.fenvaro.cleaner.viewmodels.WifiViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Rates a measured speed (bytes per second) and posts the level to the view model's wifiInfo:
 * under 256 KB/s poor, under 1 MB/s good, else excellent.
 */
class RecordSpeedBlock(private val model: WifiViewModel, private val speed: Long) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.wifiInfo.postValue(
            when {
                // 262144 bytes per second: 200 KB/s is POOR and 512 KB/s is GOOD.
                speed < 256 * 1024 -> WifiSignalLevel.POOR
                // 1048576 bytes per second; exactly 1 MB/s is already EXCELLENT.
                speed < 1024 * 1024 -> WifiSignalLevel.GOOD
                else -> WifiSignalLevel.EXCELLENT
            }
        )
    }
}
