/*
 * Static helper that is never instantiated: each launch shows a new RateDialogFragment through the
 * activity's support fragment manager, tagged RateDialogFragment.CLASS_NAME.
 */
package app.support;

import androidx.fragment.app.FragmentActivity;

import promotion.dialog.RateDialogFragment;

/**
 * Opens the rate dialog over the activity.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(FragmentActivity activity) {
        new RateDialogFragment().show(activity.getSupportFragmentManager(), RateDialogFragment.CLASS_NAME);
    }
}
