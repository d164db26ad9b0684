/*
 * Dialog button handler that closes all activities of the task and then ends the process with
 * System.exit(0). The dialog and the button index are ignored.
 */
package splash;

import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {

    public final ReInstallActivity activity;

    public ExitAppClickListener(ReInstallActivity reInstallActivity) {
        this.activity = reInstallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReInstallActivity reInstallActivity = this.activity;
        reInstallActivity.finishAffinity();
        System.exit(0);
    }
}
