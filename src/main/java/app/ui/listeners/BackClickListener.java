/*
 * Click listener whose target type and behavior depend on kind. Kind 0, from the FTP screen, opens
 * Wi-Fi settings only when Wi-Fi is not connected. Kind 1 opens the Wi-Fi network picker and marks
 * a permission check as pending. Any other value clears the cleaner service's active flag and
 * finishes the cleaning screen. The target must have the type its kind expects, or the cast fails.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvaro.cleaner.FTP.FTPFragment;
import com.fenvaro.cleaner.FTP.FTPServerService;
import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FTPFragment fTPFragment = (FTPFragment) this.target;
                int i = FTPFragment.REFRESH_CODE;
                // When Wi-Fi is already connected, the click does nothing.
                if (FTPServerService.isWifiConnected()) {
                    return;
                }
                fTPFragment.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 1:
                WifiFragment wifiFragment = (WifiFragment) this.target;
                int i2 = WifiFragment.initialValue;
                try {
                    Intent intent = new Intent();
                    // If no activity handles PICK_WIFI_NETWORK, startActivity throws. The
                    // exception is only printed, and pendingPermissionCheck stays unchanged.
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    wifiFragment.startActivity(intent);
                    // Set only after startActivity returns without throwing.
                    wifiFragment.pendingPermissionCheck = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                RubbishCleanActivity rubbishCleanActivity = (RubbishCleanActivity) this.target;
                CleanerService cleanerService = rubbishCleanActivity.cleanerService;
                // A null service is skipped, and the activity still finishes.
                if (cleanerService != null) {
                    cleanerService.active = false;
                }
                rubbishCleanActivity.finish();
                return;
        }
    }

    public BackClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
