/*
 * Dialog button listener whose click does nothing. The shared INSTANCE lets a button be set up
 * without any extra behavior.
 */
package app.ads3;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
