package tasks

import app.cleaner.misc.netSpeedTest
import com.fenvaro.cleaner.viewmodels.WifiViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Measures the download speed and posts it, in bytes per second, to the view model's lastScanTime.
 */
class WifiCheckTask(private val model: WifiViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue may be called off the main thread; observers get the value later on it.
        model.lastScanTime.postValue(netSpeedTest())
    }
}
