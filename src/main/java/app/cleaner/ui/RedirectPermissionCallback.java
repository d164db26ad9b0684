package app.cleaner.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cleaner.WifiFragment;

import i7.ro1;

import java.util.List;

/**
 * Runs when permissions must be granted in system settings; it marks that settings were opened,
 * then opens them.
 */
public final class RedirectPermissionCallback implements z9.a_2 {
    public final FragmentActivity activity;
    public final WifiFragment wifiFragment;

    public RedirectPermissionCallback(WifiFragment wifiFragment, FragmentActivity activity) {
        this.wifiFragment = wifiFragment;
        this.activity = activity;
    }

    @Override
    public final void a(ro1 scope, List list) {
        WifiFragment fragment = this.wifiFragment;
        FragmentActivity activity = this.activity;
        Log.d("devlog", "\u5168\u90e8\u9700\u8981\u8df3\u8f6c");
        // Set before leaving, so the fragment can tell on return that the user came back from
        // settings.
        fragment.openedSettings = true;
        d3.a0_2.g(activity);
    }
}
