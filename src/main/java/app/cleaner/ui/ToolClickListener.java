/*
 * Dispatches a click by id across four owners. A FunctionFragment shows an interstitial and then
 * runs OpenSoftwareManageAction, a CompletedActivity reports a JUNK action and finishes, and a
 * SoftwareManageActivity goes back. By default a LockInfoActivity either closes an open search or
 * launches FinishActivityContinuation.
 */
package app.cleaner.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;
import com.fenvaro.tools.applock.activity.LockInfoActivity;

import app.lock.FinishActivityContinuation;

import base.BaseActivity;

import app.cleaner.misc.AdsViewUtilsKt;

import reporting.ActionReporter;

public final class ToolClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public ToolClickListener(Object obj, int id) {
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
                    // A detached fragment returns no activity, so nothing happens.
                    if (activity != null) {
                        AdsViewUtilsKt.showInterstitialAd(activity, new OpenSoftwareManageAction(fragment));
                    }
                    return;
                }
            case 1:
                {
                    BaseActivity activity = (CompletedActivity) this.owner;
                    ActionReporter.report(activity, ActionReporter.JUNK);
                    activity.finish();
                    return;
                }
            case 2:
                {
                    ComponentActivity activity = (SoftwareManageActivity) this.owner;
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    LockInfoActivity activity = (LockInfoActivity) this.owner;
                    View searchField = activity.searchET;
                    // A visible search field means search is open, so the press only closes the
                    // search.
                    if (searchField.getVisibility() == View.VISIBLE) {
                        activity.closeSearch();
                    } else {
                        // launchWhenStarted runs the continuation once the lifecycle is at least
                        // STARTED and cancels it when the lifecycle is destroyed.
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new FinishActivityContinuation(activity));
                    }
                    return;
                }
        }
    }
}
