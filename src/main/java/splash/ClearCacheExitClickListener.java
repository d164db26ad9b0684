/*
 * Dialog button handler that wipes the app's data through AppCleaner, closes every activity in the
 * task with finishAffinity, then ends the process.
 */
package splash;

import android.content.DialogInterface;

import java.util.Objects;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;

import util.AppCleaner;

public final class ClearCacheExitClickListener implements DialogInterface.OnClickListener {

    public final ReInstallActivity activity;

    public ClearCacheExitClickListener(ReInstallActivity reInstallActivity) {
        this.activity = reInstallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReInstallActivity reInstallActivity = this.activity;
        Objects.requireNonNull(reInstallActivity);
        AppCleaner.clearAppData(reInstallActivity);
        reInstallActivity.finishAffinity();
        // Exit comes last, so the data clearing and finishAffinity are both called before the
        // process stops.
        System.exit(0);
    }
}
