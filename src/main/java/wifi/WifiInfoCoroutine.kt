package wifi

import android.content.Context
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import com.fenvaro.cleaner.viewmodels.WifiViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the name of the connected Wi-Fi network and posts it to the view model's ssid, without
 * the quotes Android puts around it.
 */
class WifiInfoCoroutine(private val model: WifiViewModel, private val activity: FragmentActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With no connection info the name is empty. removeSurrounding changes only a name wrapped
        // in quotes on both ends.
        model.ssid.postValue(manager.connectionInfo?.ssid.orEmpty().removeSurrounding("\""))
    }
}
