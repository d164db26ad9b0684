/*
 * Dispatches a click by switchId to one of four handlers over one shared target, whose type
 * depends on the id. The handlers open the feedback screen from MeFragment, run a LocationPopup's
 * authorize callback, start a MemoryCleanActivity's rocket animations, or send a back press to
 * LockSettingsFragment's activity. A mismatched id and target throws ClassCastException, and any
 * id outside 0 to 2 takes the default branch.
 */
package app.cleaner.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.lock.settings.LockSettingsFragment;

import com.fenvaro.cleaner.views.LocationPopup;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public FeedbackClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (switchId) {
            case 0: {
                MeFragment fragment = (MeFragment) target;
                Context context = fragment.getContext();
                // A null context means the fragment is not attached, so nothing is opened.
                if (context != null) {
                    // Night mode is active: open the feedback screen with ui mode 2, else 1
                    if ((context.getResources().getConfiguration().uiMode & 0x30) == 32) {
                        // Both branches build the same intent and differ only in the "ui_mode"
                        // extra, which is 2 or 1.
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        intent.putExtra("ui_mode", 2);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        intent.putExtra("ui_mode", 1);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 1: {
                LocationPopup popup = (LocationPopup) target;
                Function0<Unit> action = popup.getOnAuthorize();
                // The popup's authorize callback may be unset, and then the click does nothing.
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 2: {
                MemoryCleanActivity activity = (MemoryCleanActivity) target;
                activity.startRocketAnimations();
                return;
            }
            default: {
                Fragment fragment = (LockSettingsFragment) target;
                // This branch assumes an attached fragment, because getActivity() is used without
                // a null check.
                fragment.getActivity().onBackPressed();
                return;
            }
        }
    }
}
