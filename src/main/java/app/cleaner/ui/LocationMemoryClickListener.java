/*
 * Sends a click, chosen by switchId, to one of four targets. It launches through ActivityLauncher
 * from MeFragment's activity, runs a LocationPopup's cancel callback, finishes a
 * MemoryCleanActivity, or opens a passcode dialog for LockSettingsFragment. The id decides the
 * cast, so a target of the wrong type throws ClassCastException.
 */
package app.cleaner.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.dialogs.PasscodeDialog;
import app.lock.settings.LockSettingsFragment;
import app.support.ActivityLauncher;

import com.fenvaro.cleaner.views.LocationPopup;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

public final class LocationMemoryClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public LocationMemoryClickListener(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (switchId) {
            case 0: {
                Fragment fragment = (MeFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Skipped when the fragment has no activity.
                if (activity != null) {
                    ActivityLauncher.launch(activity);
                }
                return;
            }
            case 1: {
                LocationPopup popup = (LocationPopup) target;
                Function0<Unit> action = popup.getOnCancel();
                // An unset cancel callback makes the click do nothing.
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 2: {
                BaseActivity activity = (MemoryCleanActivity) target;
                activity.finish();
                return;
            }
            default: {
                LockSettingsFragment fragment = (LockSettingsFragment) target;
                PasscodeDialog dialog = new PasscodeDialog(fragment.getActivity());
                // The dialog is stored on the fragment and given the fragment as its listener
                // before show(), so the fragment holds it and gets its callbacks while it is
                // visible.
                fragment.passcodeDialog = dialog;
                dialog.listener = fragment;
                dialog.show();
                return;
            }
        }
    }
}
