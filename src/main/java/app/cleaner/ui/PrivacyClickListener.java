package app.cleaner.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cleaner.misc.AdsViewUtilsKt;

/**
 * The privacy row of the Me tab: opens the privacy policy after an interstitial.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public PrivacyClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // getActivity is null once the fragment is detached; the click is then ignored.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            try {
                // A failure is logged, not thrown.
                AdsViewUtilsKt.showInterstitialAd(activity, new OpenPrivacyAction(activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
