package promotion.dialog;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.b_2;

public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

    public final b_2 dialog;

    public ButtonColorOnShowListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Set in onShow, so the color is applied each time the dialog appears.
        dialog.d(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2C72FF"));
    }
}
