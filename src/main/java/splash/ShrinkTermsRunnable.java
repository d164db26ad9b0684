/*
 * Caps the height of the terms scroll view at the promotion_term_of_service_height dimension. It
 * is posted to that view, so it runs after layout, when getHeight reports the measured height.
 */
package splash;

import android.view.ViewGroup;

import clean.phonecleaner.R;

public final class ShrinkTermsRunnable implements Runnable {

    public final SplashActivity activity;

    public ShrinkTermsRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        int dimensionPixelSize = splashActivity.getResources().getDimensionPixelSize(R.dimen.promotion_term_of_service_height);
        // Content shorter than the cap keeps its own height; only a taller view is cut down, and
        // it then scrolls.
        if (splashActivity.termOfServiceScrollView.getHeight() > dimensionPixelSize) {
            ViewGroup.LayoutParams layoutParams = splashActivity.termOfServiceScrollView.getLayoutParams();
            layoutParams.height = dimensionPixelSize;
            splashActivity.termOfServiceScrollView.setLayoutParams(layoutParams);
        }
    }
}
