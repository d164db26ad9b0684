package s2

import android.content.Context
import android.net.ConnectivityManager

/** System state the request service reads: [q] tells whether the device is online. */
class k_2(private val context: Context) {
    val q: Boolean
        get() = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
