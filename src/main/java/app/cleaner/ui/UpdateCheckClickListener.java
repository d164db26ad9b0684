/*
 * Starts an in-app update check for the MeFragment's current activity each time the view is
 * clicked.
 */
package app.cleaner.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import promotion.PromotionHelper;

import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class UpdateCheckClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public UpdateCheckClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        String tag = PromotionHelper.TAG;
        // A new UpdateManager is made for each click, and this listener keeps nothing between
        // clicks.
        new UpdateManager().checkInAppUpdate(activity);
    }
}
