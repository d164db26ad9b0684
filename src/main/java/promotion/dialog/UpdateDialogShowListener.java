package promotion.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.b_2;

import net.fenvaro.android.xmlparser.update.UpdateResult;

public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    public final b_2 dialog;
    public final UpdateResult updateResult;
    public final Activity activity;

    public UpdateDialogShowListener(b_2 dialog, UpdateResult updateResult, Activity activity) {
        this.dialog = dialog;
        this.updateResult = updateResult;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Attached at show time. Each show installs a new UpdateClickListener holding the same
        // result, activity and dialog.
        dialog.d(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UpdateClickListener(
                updateResult, activity, dialog));
    }
}
