/*
 * Supplies hooks for network type, a failure code, volume level and activity, context or
 * configuration events, which a subclass can override. Only getNetworkType reads live device
 * state.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

/**
 * Base implementation with fixed defaults. Every method except getNetworkType ignores its
 * arguments.
 */
public class NetworkInfoProvider {


    public int getNetworkType(Context context) {
        // Casts the "phone" system service without a null check, so context must be non-null and
        // must provide that service.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public int getFailureCode(Context context, TelephonyManager telephonyManager) {
        // The same 1001 is returned whatever arguments are passed.
        return 1001;
    }

    /**
     * A Void argument can only be null, so this parameter carries no data.
     */
    public NetworkInfoProvider(Void marker) {
    }

    public int getVolumeLevel(AudioManager audioManager) {
        return 0;
    }

    public void onActivityReady(Activity activity) {
    }

    public void onContextReady(Context context) {
    }

    public boolean handleConfigChange(Activity activity, Configuration configuration) {
        return false;
    }
}
