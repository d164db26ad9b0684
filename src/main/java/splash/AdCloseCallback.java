/*
 * Ends the splash screen after a splash ad. Whether the ad fails or is closed, it opens the main
 * screen and finishes the splash activity, and onShown does nothing.
 */
package splash;

import adcallback.AdCallback;

public final class AdCloseCallback implements AdCallback {

    public final SplashActivity activity;

    public AdCloseCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onFailed(String str) {
        this.activity.launchMainActivity();
        this.activity.finish();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onClosed() {
        this.activity.launchMainActivity();
        this.activity.finish();
    }
}
