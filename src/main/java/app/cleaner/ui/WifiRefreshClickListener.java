package app.cleaner.ui;

import android.view.View;

import com.fenvaro.cleaner.WifiFragment;

import common.Intrinsics;

import wifiscan.WifiScanController;

/**
 * Starts a wifi scan on each click; whether a scan already running is restarted is up to the
 * controller.
 */
public final class WifiRefreshClickListener implements View.OnClickListener {
    public final WifiFragment fragment;

    public WifiRefreshClickListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WifiFragment fragment = this.fragment;
        int i = WifiFragment.initialValue;
        Intrinsics.f(fragment, "this$0");
        WifiScanController.from(fragment).start();
    }
}
