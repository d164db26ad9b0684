package app.cleaner.ui;

import android.util.Log;

import androidx.fragment.app.t_2;

import common.Intrinsics;
import common.PermissionScope;

import launcher.AppSettingsLauncher;
import permission.SettingsRedirectCallback;

import java.util.List;

/**
 * When permissions must be granted in settings, opens this app's settings page whatever is still
 * denied.
 */
public final class PermissionGrantedHandler implements SettingsRedirectCallback {
    public final t_2 activity;

    public PermissionGrantedHandler(t_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRedirect(PermissionScope scope, List stillDenied) {
        t_2 act = this.activity;
        Intrinsics.f(act, "$act");
        Intrinsics.f(scope, "scope");
        Log.d("lihua", "全部需要跳转");
        AppSettingsLauncher.open(act);
    }
}
