/*
 * Starts the fingerprint helper of a PasscodeSettingFragment, and if starting throws, hides that
 * fragment's fingerprint row.
 */
package app.lock.settings;

import android.view.View;

import clean.phonecleaner.R;

/**
 * Starts the fingerprint helper and hides the fingerprint row if that fails.
 */
public final class PasscodeFingerprintStartRunnable implements Runnable {

    public final PasscodeSettingFragment fragment;

    @Override
    public void run() {
        try {
            fragment.fingerprintHelper.start();

        } catch (Exception e) {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            fragment.rootView.findViewById(R.id.ll_is_use_f).setVisibility(
                    View.INVISIBLE);
        }
    }

    public PasscodeFingerprintStartRunnable(PasscodeSettingFragment fragment) {
        this.fragment = fragment;
    }

}
