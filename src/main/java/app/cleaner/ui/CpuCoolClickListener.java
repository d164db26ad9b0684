/*
 * Routes a click to one of four actions chosen by switchId. Each action casts the shared target to
 * the type it needs, so the id and the target must be paired when the listener is built, or the
 * cast throws ClassCastException. Any id other than 0, 1 or 2 falls to the default branch.
 */
package app.cleaner.ui;

import android.view.View;

import base.BaseActivity;
import app.lock.FinishWelcomeAction;
import app.cleaner.misc.AdsViewUtilsKt;
import app.popup.Cancellable;
import reporting.ActionReporter;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;
import com.fenvaro.tools.applock.activity.WelcomeLockActivity;

public final class CpuCoolClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public CpuCoolClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (switchId) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                // A null context means the fragment has no host, and the click is then ignored.
                if (fragment.getContext() != null) {
                    String type = fragment.recommendation;
                    // Example: a null recommendation starts "boost"; any other value is passed to
                    // startFunction as it is.
                    fragment.startFunction(type == null ? "boost" : type);
                }
                return;
            }
            case 1: {
                BaseActivity activity = (CpuCoolActivity) target;
                // The report is sent while the activity is still running, before finish() is
                // called on it.
                ActionReporter.report(activity, ActionReporter.BIG_FILE);
                activity.finish();
                return;
            }
            case 2: {
                Cancellable cancellable = (Cancellable) target;
                // A null target is allowed here and turns the click into a no-op.
                if (cancellable != null) {
                    cancellable.cancel();
                }
                return;
            }
            default: {
                WelcomeLockActivity activity = (WelcomeLockActivity) target;
                // The FinishWelcomeAction built on the same activity is handed over as the
                // callback for the interstitial.
                AdsViewUtilsKt.showInterstitialAd(activity, new FinishWelcomeAction(activity));
                return;
            }
        }
    }
}
