/*
 * Receives the outcome of a permission request for WifiFragment and calls onPermissionsGranted
 * only when every permission was granted; any refusal just logs a message.
 */
package app.cleaner.ui;

import android.util.Log;

import com.fenvaro.cleaner.WifiFragment;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class PermissionResultCallback implements RequestCallback {
    public final WifiFragment wifiFragment;

    public PermissionResultCallback(WifiFragment wifiFragment) {
        this.wifiFragment = wifiFragment;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> list, List<String> list2) {
        WifiFragment fragment = this.wifiFragment;
        if (allGranted) {
            Log.d("devlog", "\u5168\u90e8\u83b7\u5f97\u6388\u6743");
            fragment.onPermissionsGranted();
        } else {
            Log.d("devlog", "\u5168\u90e8\u62d2\u7edd");
        }
    }
}
