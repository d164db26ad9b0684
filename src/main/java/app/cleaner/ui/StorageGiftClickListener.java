/*
 * Routes a click by switchId. Id 0 opens GiftWithGameActivity from MeFragment, 1 runs a
 * StoragePopup's cancel callback if one is set, and any other id finishes a MemoryCleanActivity2.
 * The id decides how the shared target is cast.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.fenvaro.cleaner.views.StoragePopup;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

public final class StorageGiftClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public StorageGiftClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (switchId) {
            case 0: {
                MeFragment fragment = (MeFragment) target;
                // The activity is started through the fragment, with the fragment's context as the
                // intent's source.
                fragment.startActivity(new Intent(fragment.getContext(), GiftWithGameActivity.class));
                return;
            }
            case 1: {
                StoragePopup popup = (StoragePopup) target;
                Function0<Unit> action = popup.getOnCancel();
                // With no callback set, the click does nothing.
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default: {
                // The assignment compiles only because MemoryCleanActivity2 is a BaseActivity.
                BaseActivity activity = (MemoryCleanActivity2) target;
                activity.finish();
                return;
            }
        }
    }
}
