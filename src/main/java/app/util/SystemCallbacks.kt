package app.util

import android.content.Context
import android.net.ConnectivityManager

/** System state the request service reads: [isOnline] tells whether the device is online. */
class SystemCallbacks(private val context: Context) {
    /**
     * Evaluated on every read; it is false when there is no connectivity service or no active
     * network.
     */
    val isOnline: Boolean
        get() = context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
