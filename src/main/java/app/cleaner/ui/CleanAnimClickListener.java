/*
 * Dispatches a click by id to one of three owner types. Id 0 shows an interstitial for a
 * FunctionFragment's activity and then runs a NavigateWifiAction. Id 1 starts cleaning in
 * RubbishCleanActivity with a shrink animation, and any other id dismisses an AlertDialog. The
 * owner must match its id, or the cast throws ClassCastException.
 */
package app.cleaner.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;

import app.clean.ui.RubbishAnimEndListener;

import app.cleaner.misc.AdsViewUtilsKt;

import model.ScanResult;

import java.util.ArrayList;

public final class CleanAnimClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public CleanAnimClickListener(Object obj, int id) {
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
                    // A detached fragment has no activity, so the click is ignored.
                    if (activity != null) {
                        AdsViewUtilsKt.showInterstitialAd(activity, new NavigateWifiAction(fragment));
                    }
                    return;
                }
            case 1:
                {
                    RubbishCleanActivity activity = (RubbishCleanActivity) this.owner;
                    CleanerService service = activity.cleanerService;
                    // Cleaning starts only when the service is bound, is neither scanning nor
                    // cleaning, and selectedSize is positive; otherwise the click does nothing.
                    if (service != null && !service.isScanning && !service.isCleaning && activity.selectedSize > 0L) {
                        ArrayList cleanList = activity.cleanList;
                        ArrayList extraCleanList = activity.extraCleanList;
                        // isCleaning is set before the task runs, so a second tap during cleaning
                        // fails the guard above.
                        service.isCleaning = true;
                        ScanResult request = new ScanResult();
                        request.groups = cleanList;
                        request.children = extraCleanList;
                        service.new CleanTask().execute(new ScanResult[]{request});
                        if (!activity.isFinishing()) {
                            // Shrink the view away from its centre while cleaning starts
                            Animation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
                            // The animation runs for 500 ms and only on an activity that is not
                            // finishing; fillAfter keeps the view at zero scale, and
                            // RubbishAnimEndListener receives the end callback.
                            animation.setDuration(500L);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new RubbishAnimEndListener(activity));
                            activity.cleanView.startAnimation(animation);
                        }
                    }
                    return;
                }
            default:
                ((androidx.appcompat.app.AlertDialog) this.owner).dismiss();
                return;
        }
    }
}
