/*
 * Switches the CPU cooling screen from its cooling state to its result state. It stops the cooling
 * animation, hides the scanning views, snow effect, tip text and cool button, loads a banner ad
 * into the ad layout when ads are enabled, and reveals the result layout with the activity's
 * reveal animation.
 */
package app.clean.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.cleaner.misc.AdsViewUtilsKt;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;

public final class CpuCoolRevealRunnable implements Runnable {
    public final CpuCoolActivity activity;

    public CpuCoolRevealRunnable(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.stopCoolingAnimation();
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        this.activity.scanLayout.setVisibility(View.GONE);
        this.activity.snowView.setVisibility(View.GONE);
        this.activity.tipText.setVisibility(View.GONE);

        this.activity.coolButton.setVisibility(View.GONE);
        // The ad layout is only looked up and filled when adEnabled is set, so with ads off it
        // stays untouched.
        if (this.activity.adEnabled) {
            CpuCoolActivity cpuCoolActivity = this.activity;
            cpuCoolActivity.adLayout = (LinearLayout) cpuCoolActivity.findViewById(R.id.ad_layout);
            AdsViewUtilsKt.loadBannerAd(cpuCoolActivity.adLayout, cpuCoolActivity);
        }
        // The result layout must be visible before the reveal animation starts on it.
        this.activity.resultLayout.setVisibility(View.VISIBLE);
        CpuCoolActivity cpuCoolActivity2 = this.activity;
        cpuCoolActivity2.animateRevealShow(cpuCoolActivity2.resultLayout);
    }
}
