/*
 * Routes clicks by type. Type 0 asks the home fragment to check storage permission for
 * "large_file", and type 1 only closes the completed screen. Any other type works on the welcome
 * lock screen: if access is granted, it gathers the checked apps and starts an AsyncTaskRunner
 * with a locking action, a completion action and an empty action.
 */
package app.cleaner.ui;

import android.view.View;

import access.AccessChecker;

import app.lock.LockSelectedAppsAction;
import app.lock.EmptyAction;
import app.lock.WelcomeCompleteAction;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.tools.applock.activity.WelcomeLockActivity;

import kotlin.jvm.internal.Intrinsics;

import app.listing.LockAppAdapter;
import model.AppInfo;
import app.task.AsyncTaskRunner;
import database.LockStore;
import helper.LockInfoStore;

import java.util.ArrayList;

public final class ScanClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ScanClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                int i = HomeFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkStoragePermission("large_file");
                break;
            }
            case 1: {
                CompletedActivity completedActivity = (CompletedActivity) target;
                int i2 = CompletedActivity.titleType;
                Intrinsics.checkNotNullParameter(completedActivity, "this$0");
                completedActivity.finish();
                break;
            }
            default: {
                WelcomeLockActivity welcomeLockActivity = (WelcomeLockActivity) target;
                Intrinsics.checkNotNullParameter(welcomeLockActivity, "this$0");
                // When the check returns false, the click does nothing: no list is built and no
                // runner starts.
                if (AccessChecker.INSTANCE.check(welcomeLockActivity, null)) {
                    // Collect the apps whose entries are checked
                    LockAppAdapter appAdapter = welcomeLockActivity.getAppAdapter();
                    ArrayList arrayList = new ArrayList();
                    for (int index = 0; index < appAdapter.items.size(); index++) {
                        AppInfo appInfo = null;
                        // checkedStates is read by position with the same index as items, so entry
                        // i of both must refer to the same app; unchecked rows leave appInfo null
                        // and are skipped.
                        if (appAdapter.checkedStates.valueAt(index)) {
                            appInfo = appAdapter.items.get(index);
                        }
                        if (appInfo != null) {
                            arrayList.add(appInfo);
                        }
                    }

                    // Both stores are created anew on each click, with the activity as context,
                    // and are passed with the collected list to the locking action.
                    LockInfoStore lockInfoStore = new LockInfoStore(welcomeLockActivity);
                    LockStore lockStore = new LockStore(welcomeLockActivity);
                    // The runner takes its actions in this order and is started with an empty
                    // argument array.
                    new AsyncTaskRunner(
                            new LockSelectedAppsAction(arrayList, lockInfoStore, lockStore),
                            new WelcomeCompleteAction(welcomeLockActivity),
                            EmptyAction.INSTANCE
                    ).execute(new Void[0]);
                }
                break;
            }
        }
    }
}
