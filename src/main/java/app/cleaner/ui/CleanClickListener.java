/*
 * Handles clicks on three screens through one listener; type picks the action and the class that
 * target must have. Type 0 asks the home fragment to check storage permission for "clean", and
 * type 1 reports BOOST and closes the completed screen. Any other type toggles the lock-all switch
 * on the lock info screen. The toggle reads the stored "Common" flag, sets every app key in
 * appPrefs to match, mirrors each change into the lock store, updates the icon and counter, then
 * refreshes the adapter.
 */
package app.cleaner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.tools.applock.activity.LockInfoActivity;

import kotlin.jvm.internal.Intrinsics;

import database.LockStore;
import helper.LockInfoStore;
import reporting.ActionReporter;

/**
 * target must be of the class that type selects (HomeFragment for 0, CompletedActivity for 1,
 * LockInfoActivity for any other value); a mismatch throws ClassCastException, but only when the
 * view is clicked.
 */
public final class CleanClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CleanClickListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                int i2 = HomeFragment.DEFAULT_ZERO;
                // A null target passes the cast but makes this check throw, so the permission call
                // never runs.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkStoragePermission("clean");
                break;
            }
            case 1: {
                CompletedActivity completedActivity = (CompletedActivity) target;
                int i3 = CompletedActivity.titleType;
                Intrinsics.checkNotNullParameter(completedActivity, "this$0");
                ActionReporter.report(completedActivity, ActionReporter.BOOST);
                completedActivity.finish();
                break;
            }
            default: {
                LockInfoActivity lockInfoActivity = (LockInfoActivity) target;
                Intrinsics.checkNotNullParameter(lockInfoActivity, "this$0");
                // A true value takes the branch that switches everything off; because the default
                // is true, a device with no stored flag takes that branch on its first click.
                Boolean ifAppLock = lockInfoActivity.lockHelperLazy.getValue().settingsPrefs.getBoolean("Common", true);
                Intrinsics.checkNotNullExpressionValue(ifAppLock, "lu.ifAppLock(\"Common\",true)");
                if (ifAppLock) {
                    // Unlock every app, the common group first, then the rest
                    lockInfoActivity.lockHelperLazy.getValue().disableGroup("Common");
                    LockInfoStore lockHelper = lockInfoActivity.lockHelperLazy.getValue();
                    LockStore lockStore = lockInfoActivity.lockStoreLazy.getValue();
                    // Keys come from appPrefs, so only apps recorded there are changed; each is
                    // set unlocked (kept listed, so "lock all" reaches it again) and removed from
                    // the lock store to keep them in step.
                    for (String pk : lockHelper.appPrefs.getAll().keySet()) {
                        // This first pass covers keys outside commonPackages and the second loop
                        // covers those inside, so each key is written in exactly one pass.
                        if (!lockHelper.commonPackages.contains(pk)) {
                            lockHelper.appEditor.putBoolean(pk, false);
                            // The contains check means remove is only called for packages the
                            // store already holds.
                            if (lockStore.contains(pk)) {
                                lockStore.remove(pk);
                            }
                        }
                    }
                    // commit writes this pass's edits synchronously before the second pass starts.
                    lockHelper.appEditor.commit();
                    LockInfoStore lockHelper2 = lockInfoActivity.lockHelperLazy.getValue();
                    LockStore settingsModel = lockInfoActivity.lockStoreLazy.getValue();
                    for (String pk : lockHelper2.appPrefs.getAll().keySet()) {
                        if (lockHelper2.commonPackages.contains(pk)) {
                            lockHelper2.appEditor.putBoolean(pk, false);
                            if (settingsModel.contains(pk)) {
                                settingsModel.remove(pk);
                            }
                        }
                    }
                    // After this commit, the icon is set to the off image and the counter is set
                    // straight to "0" rather than read from the adapter.
                    lockHelper2.appEditor.commit();
                    ((ImageView) lockInfoActivity.findViewById(R.id.iv_lock_info_all_ut)).setImageResource(R.mipmap.home_button_turn_off);
                    ((TextView) lockInfoActivity.findViewById(R.id.tv_number_l_ut)).setText("0");
                } else {
                    // Lock every app, the common group first, then the rest
                    lockInfoActivity.lockHelperLazy.getValue().enableGroup("Common");
                    LockInfoStore lockHelper3 = lockInfoActivity.lockHelperLazy.getValue();
                    LockStore settingsModel2 = lockInfoActivity.lockStoreLazy.getValue();
                    for (String pk2 : lockHelper3.appPrefs.getAll().keySet()) {
                        if (!lockHelper3.commonPackages.contains(pk2)) {
                            lockHelper3.appEditor.putBoolean(pk2, true);
                            // A package already in the store is left as is rather than added a
                            // second time.
                            if (!settingsModel2.contains(pk2)) {
                                settingsModel2.add(pk2);
                            }
                        }
                    }
                    lockHelper3.appEditor.commit();
                    LockInfoStore lockHelper4 = lockInfoActivity.lockHelperLazy.getValue();
                    LockStore settingsModel3 = lockInfoActivity.lockStoreLazy.getValue();
                    for (String pk2 : lockHelper4.appPrefs.getAll().keySet()) {
                        if (lockHelper4.commonPackages.contains(pk2)) {
                            lockHelper4.appEditor.putBoolean(pk2, true);
                            if (!settingsModel3.contains(pk2)) {
                                settingsModel3.add(pk2);
                            }
                        }
                    }
                    // After this commit, the icon is set to the on image and the counter shows the
                    // adapter's lockedCount(), which is read before refresh() runs below.
                    lockHelper4.appEditor.commit();
                    ((ImageView) lockInfoActivity.findViewById(R.id.iv_lock_info_all_ut)).setImageResource(R.mipmap.home_button_turn_on);
                    ((TextView) lockInfoActivity.findViewById(R.id.tv_number_l_ut)).setText(String.valueOf(lockInfoActivity.getAdapter().lockedCount()));
                }
                // Runs after either branch, once both passes have committed.
                lockInfoActivity.getAdapter().refresh();
                break;
            }
        }
    }
}
