package app.ads3;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the ads debug dialog: its text, with a button that shares it and one that closes.
 */
public final class DialogController {
    public final Context context;
    public final String text;

    public DialogController(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    /**
     * Builds on the context passed here, not on the stored field, and a dialog needs an activity
     * context.
     */
    public void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton("Share", new ShareClickListener(this, text))
                .setNegativeButton("Close", NoOpClickListener.INSTANCE)
                .show();
    }
}
