/*
 * Countdown that ticks every 50 ms through the splash wait. It shows a splash ad early once one is
 * ready; otherwise, at the end, it shows a ready ad or opens the main screen. The finished flag
 * stops onFinish from acting after onTick has already shown the ad.
 */
package splash;

import android.os.CountDownTimer;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;
    public boolean finished = false;

    public SplashCountDownTimer(SplashActivity splashActivity, long j) {
        super(j, 50);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        if (!this.finished) {
            if (SplashActivity.isAdReady(this.activity)) {
                SplashActivity splashActivity = this.activity;
                AdsHelper.getInstance(splashActivity.getApplication()).showSplashAd(splashActivity, new AdCloseCallback(splashActivity));
                return;
            }
            this.activity.launchMainActivity();
            this.activity.finish();
        }
    }

    @Override
    public final void onTick(long j) {
        boolean z;
        if (this.finished || !SplashActivity.isAdReady(this.activity)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            return;
        }
        // With the 800 ms timer, a ready ad waits until at most 600 ms remain, so the splash stays
        // up for at least 200 ms. With the 200 ms resume timer, every tick with a ready ad passes
        // this check.
        if (j <= this.activity.splashDelay - this.activity.resumeDelay) {
            this.activity.splashTimer.cancel();
            this.finished = true;
            SplashActivity splashActivity = this.activity;
            AdsHelper.getInstance(splashActivity.getApplication()).showSplashAd(splashActivity, new AdCloseCallback(splashActivity));
        }
    }
}
