/*
 * Routes a click by id. Id 0 switches the main tab pager to page 2, id 1 reports a JUNK action for
 * MemoryCleanActivity and closes it, and any other id swaps a new PasscodeFragment into a
 * LockSettingsFragment's container.
 */
package app.cleaner.ui;

import android.app.Fragment;
import android.view.View;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import app.lock.settings.LockSettingsFragment;
import app.lock.settings.PasscodeFragment;
import app.ui.binding.MainTabBinding;

import base.BaseActivity;

import reporting.ActionReporter;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public MultiActionClickListener(Object obj, int id) {
        this.id = id;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    MainTabBinding binding = (MainTabBinding) this.owner;
                    binding.viewPager.setCurrentItem(2);
                    return;
                }
            case 1:
                {
                    BaseActivity activity = (MemoryCleanActivity) this.owner;
                    // The report is made with the activity before finish is called on it.
                    ActionReporter.report(activity, ActionReporter.JUNK);
                    activity.finish();
                    return;
                }
            default:
                {
                    Fragment fragment = (LockSettingsFragment) this.owner;
                    // Uses the platform fragment manager to match android.app.Fragment; a view
                    // with id passcodesettings must exist in the current layout, or the
                    // transaction throws when it runs.
                    fragment.getFragmentManager().beginTransaction().replace(R.id.passcodesettings, new PasscodeFragment()).commit();
                    return;
                }
        }
    }
}
