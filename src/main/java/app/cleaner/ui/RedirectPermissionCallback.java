/*
 * When a permission must be granted from system settings, marks the WifiFragment as waiting for a
 * recheck and opens this app's details page in Settings.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cleaner.WifiFragment;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class RedirectPermissionCallback implements ForwardToSettingsCallback {
    public final FragmentActivity activity;
    public final WifiFragment wifiFragment;

    public RedirectPermissionCallback(WifiFragment wifiFragment, FragmentActivity activity) {
        this.wifiFragment = wifiFragment;
        this.activity = activity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> list) {
        WifiFragment fragment = this.wifiFragment;
        FragmentActivity activity = this.activity;
        Log.d("devlog", "\u5168\u90e8\u9700\u8981\u8df3\u8f6c");
        // The flag is set before the app is left, so it is already true when the fragment next
        // runs.
        fragment.pendingPermissionCheck = true;
        // Uri.fromParts builds a package:<name> URI, the form the app details settings action
        // expects.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
