/*
 * Starts fingerprint listening for a PatternSettingFragment once its initViews posts this runnable
 * with a 500 ms delay. If start() throws, it hides the ll_is_use_f hint.
 */
package app.lock.settings;

import android.view.View;

import clean.phonecleaner.R;

public final class FingerprintStartRunnable implements Runnable {
    /**
     * Read only when run() executes, so the fragment's fingerprintManager must already be set by
     * then; initViews sets it before posting this runnable.
     */
    public final PatternSettingFragment patternFragment;

    public FingerprintStartRunnable(PatternSettingFragment patternFragment) {
        this.patternFragment = patternFragment;
    }

    @Override
    public final void run() {
        try {
            this.patternFragment.fingerprintManager.start();
        } catch (Exception e) {
            // Hide the fingerprint hint when listening cannot start
            this.patternFragment.rootView.findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }
    }
}
