/*
 * Dispatches a click by switchId. Id 0 shares the app as plain text from MeFragment's activity, 1
 * runs a StoragePopup's authorize callback, and any other id dismisses a Dismissible. The target
 * is cast according to the id, so a mismatched pair throws ClassCastException.
 */
package app.cleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.popup.Dismissible;

import clean.phonecleaner.R;

import com.fenvaro.cleaner.views.StoragePopup;

public final class ShareAppClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public ShareAppClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (switchId) {
            case 0: {
                Fragment fragment = (MeFragment) target;
                Context context = fragment.getActivity();
                // A null activity means the fragment is detached, and then nothing is shared.
                if (context != null) {
                    String subject = context.getResources().getString(R.string.app_name);
                    // receive_content is formatted with the package name as its only argument.
                    String text = context.getString(R.string.receive_content, context.getPackageName());
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        intent.putExtra("android.intent.extra.TEXT", text);
                        // setFlags replaces any flags set earlier with this single value.
                        intent.setFlags(268435456);
                        // The chooser lists apps that can handle the SEND intent. A failure to
                        // start is printed, and the click ends there.
                        context.startActivity(Intent.createChooser(intent, "Share app via"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                StoragePopup popup = (StoragePopup) target;
                Function0<Unit> action = popup.getOnAuthorize();
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default: {
                Dismissible dismissible = (Dismissible) target;
                // A null target turns the click into a no-op.
                if (dismissible != null) {
                    dismissible.dismiss();
                }
                return;
            }
        }
    }
}
