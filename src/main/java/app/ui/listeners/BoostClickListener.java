/*
 * Click listener that switches on kind. Kind 0 turns the FTP server service on or off from the FTP
 * screen. Any other value reports a boost action and closes the cleaning screen, but only when the
 * action gate allows it. The FTP toggle requires Wi-Fi and a directory at the external storage
 * root. Starting the server also requires storage in the mounted state.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.fenvaro.cleaner.FTP.FTPFragment;
import com.fenvaro.cleaner.FTP.FTPServerService;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import java.io.File;

import actions.ActionGate;
import reporting.ActionReporter;

import common.ContextHolder;

public final class BoostClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FTPFragment fTPFragment = (FTPFragment) this.target;
                int i = FTPFragment.REFRESH_CODE;
                if (FTPServerService.isWifiConnected()) {
                    Context context = ContextHolder.context;
                    // Nothing happens without Wi-Fi, or when the external storage root is not a
                    // directory.
                    if (new File(Environment.getExternalStorageDirectory().getAbsolutePath()).isDirectory()) {
                        // One explicit intent for FTPServerService is used for both stopping and
                        // starting.
                        Intent intent = new Intent(fTPFragment.getActivity(), FTPServerService.class);
                        // A running server is stopped. Otherwise the server starts, but only when
                        // storage is mounted, so each click flips the server's state.
                        if (FTPServerService.isRunning()) {
                            fTPFragment.getActivity().stopService(intent);
                            return;
                        } else if ("mounted".equals(Environment.getExternalStorageState())) {
                            fTPFragment.getActivity().startService(intent);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                RubbishCleanActivity rubbishCleanActivity = (RubbishCleanActivity) this.target;
                int i2 = RubbishCleanActivity.DEFAULT_STATE;
                // If the gate refuses, the click is ignored and the activity stays open.
                if (ActionGate.isAllowed(rubbishCleanActivity)) {
                    // The action is reported before the activity finishes.
                    ActionReporter.report(rubbishCleanActivity, ActionReporter.BOOST);
                    rubbishCleanActivity.finish();
                    return;
                }
                return;
        }
    }

    public BoostClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
