/*
 * Maps a click by id. For a FunctionFragment, id 0 runs NavigateFtpAction behind an interstitial
 * ad once a permission check passes. Any other id starts FragmentActivities from a
 * LockInfoActivity with the tag extra set to setting.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.tools.applock.activity.FragmentActivities;
import com.fenvaro.tools.applock.activity.LockInfoActivity;

import app.cleaner.misc.AdsViewUtilsKt;

import utils.AppPermissions;

public final class SettingsClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public SettingsClickListener(Object obj, int id) {
        this.id = id;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    FunctionFragment fragment = (FunctionFragment) this.owner;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // The if below unboxes the Boolean result, so a null return throws
                        // NullPointerException, while false leaves the click with no effect.
                        Boolean opened = AppPermissions.ifOpenPermission(fragment.getContext());
                        if (opened) {
                            AdsViewUtilsKt.showInterstitialAd(activity, new NavigateFtpAction(fragment));
                        }
                    }
                    return;
                }
            default:
                {
                    LockInfoActivity activity = (LockInfoActivity) this.owner;
                    Intent intent = new Intent(activity.getBaseContext(), FragmentActivities.class);
                    intent.putExtra("tag", "setting");
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
