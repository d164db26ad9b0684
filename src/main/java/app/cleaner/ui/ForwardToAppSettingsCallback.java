/*
 * Handles PermissionX's forward-to-settings step by logging and opening the app's settings screen
 * through AppSettingsLauncher. The scope is only null-checked and the still-denied list is not
 * read.
 */
package app.cleaner.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import launcher.AppSettingsLauncher;

import java.util.List;

public final class ForwardToAppSettingsCallback implements ForwardToSettingsCallback {
    public final FragmentActivity activity;

    public ForwardToAppSettingsCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List stillDenied) {
        FragmentActivity act = this.activity;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Log.d("lihua", "全部需要跳转");
        AppSettingsLauncher.open(act);
    }
}
