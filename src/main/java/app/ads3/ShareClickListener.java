/*
 * Dialog button listener that opens the system share chooser titled "Share via". The stored text
 * is offered as plain-text content, and the chooser is launched from the owning controller's
 * context.
 */
package app.ads3;

import android.content.DialogInterface;
import android.content.Intent;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final DialogController owner;
    public final String text;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogController controller = this.owner;
        String str = this.text;
        // ACTION_SEND with type text/plain and EXTRA_TEXT reaches any app that accepts plain text.
        // Wrapping it in createChooser shows the app list even when a default app is set.
        Intent createChooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", str), "Share via");
        AdUtils.launchIntent(controller.context, createChooser);
    }

    public ShareClickListener(DialogController controller, String str) {
        this.owner = controller;
        this.text = str;
    }
}
