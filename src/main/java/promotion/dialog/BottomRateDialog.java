/*
 * Dialog window pinned to the bottom edge at full width, sized to its content, which closes
 * through its owning fragment.
 */
package promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The rate dialog's window: full width at the bottom of the screen. Back closes it through its
 * fragment.
 */
public final class BottomRateDialog extends Dialog {
    public final RateDialogFragment fragment;

    public BottomRateDialog(RateDialogFragment fragment, Context context, int themeResId) {
        super(context, themeResId);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, so the gravity and size are only set when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onBackPressed() {
        // Dismisses through the fragment rather than the dialog alone, so the fragment goes away
        // along with its window.
        fragment.dismiss();
    }
}
