/*
 * Click listener that switches on kind. Kind 0 copies the FTP address text to the clipboard and
 * confirms with a toast. Kind 1 asks the Wi-Fi fragment to perform an action with the empty block.
 * Any other value reports a junk-clean action and closes the cleaning screen when the action gate
 * allows it.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.FTP.FTPFragment;
import com.fenvaro.cleaner.WifiFragment;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import actions.ActionGate;
import reporting.ActionReporter;

import app.cleaner.ui.EmptyBlock;

public final class CleanClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FTPFragment fTPFragment = (FTPFragment) this.target;
                int i = FTPFragment.REFRESH_CODE;
                // A fragment not attached to an activity has no context for the clipboard or the
                // toast, so the click is ignored.
                if (fTPFragment.getActivity() != null) {
                    ClipboardManager clipboardManager = (ClipboardManager) fTPFragment.getActivity().getSystemService("clipboard");
                    // "Ftp Address" is the clip's label. The copied text is whatever the address
                    // view shows at click time.
                    ClipData newPlainText = ClipData.newPlainText("Ftp Address", fTPFragment.addressText.getText());
                    // If the clipboard service is missing, copying is skipped, and the toast below
                    // is still shown.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(newPlainText);
                    }
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(fTPFragment.getActivity(), R.string.copy_succeed, 1).show();
                    return;
                }
                return;
            case 1:
                WifiFragment wifiFragment = (WifiFragment) this.target;
                int i2 = WifiFragment.initialValue;
                wifiFragment.performAction(EmptyBlock.INSTANCE);
                return;
            default:
                RubbishCleanActivity rubbishCleanActivity = (RubbishCleanActivity) this.target;
                int i3 = RubbishCleanActivity.DEFAULT_STATE;
                // The activity finishes only after the gate allows it and the action has been
                // reported.
                if (ActionGate.isAllowed(rubbishCleanActivity)) {
                    ActionReporter.report(rubbishCleanActivity, ActionReporter.JUNK);
                    rubbishCleanActivity.finish();
                    return;
                }
                return;
        }
    }

    public CleanClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
