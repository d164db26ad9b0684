package app.cleaner.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cleaner.misc.AdsViewUtilsKtKt;

/**
 * Requests permissions from MeFragment's activity.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public PermissionClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            try {
                // A failed request is logged, not thrown.
                AdsViewUtilsKtKt.showInterstitialAd(activity, new ApplyNightModeAction(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
