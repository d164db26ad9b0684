/*
 * Routes clicks by type. Type 0 asks the home fragment to check storage permission for "boost",
 * and type 1 reports BIG_FILE and closes the completed screen. Type 2 requests an uninstall for
 * each app selected on the software manager's current page, and any other type launches
 * ShowSearchContinuation on the lock info screen.
 */
package app.cleaner.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lock.ShowSearchContinuation;
import app.appmanager.AppListFragment;
import model.AppInfo;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;
import com.fenvaro.tools.applock.activity.LockInfoActivity;

import kotlin.jvm.internal.Intrinsics;

import reporting.ActionReporter;

import java.util.ArrayList;

/**
 * target must be of the class that type selects; a mismatch throws ClassCastException only on
 * click.
 */
public final class HomeActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HomeActionClickListener(Object target, int type) {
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
                fragment.checkStoragePermission("boost");
                break;
            }
            case 1: {
                CompletedActivity completedActivity = (CompletedActivity) target;
                int i2 = CompletedActivity.titleType;
                Intrinsics.checkNotNullParameter(completedActivity, "this$0");
                ActionReporter.report(completedActivity, ActionReporter.BIG_FILE);
                completedActivity.finish();
                break;
            }
            case 2: {
                SoftwareManageActivity softwareManageActivity = (SoftwareManageActivity) target;
                // Only the fragment on the pager's current page is read, so selections on other
                // pages are ignored; an empty list makes the click do nothing.
                if (((AppListFragment) softwareManageActivity.fragments.get(softwareManageActivity.viewPager.getCurrentItem())).selectedList.size() != 0) {
                    // Ask the system to uninstall every app selected on the current page
                    for (AppInfo appInfo : (ArrayList<AppInfo>) ((AppListFragment) softwareManageActivity.fragments.get(softwareManageActivity.viewPager.getCurrentItem())).selectedList) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // This second setAction replaces the first, so the intent carries
                        // ACTION_DELETE, the platform's uninstall request for the package in the
                        // data URI.
                        intent.setAction(Intent.ACTION_DELETE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + appInfo.packageName));
                        // One activity is started per selected app, so three selected apps stack
                        // three uninstall prompts.
                        softwareManageActivity.context.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                LockInfoActivity lockInfoActivity = (LockInfoActivity) target;
                int i3 = LockInfoActivity.iconSizeDp;
                Intrinsics.checkNotNullParameter(lockInfoActivity, "this$0");
                // With no added context, the coroutine runs on the lifecycle scope's main
                // dispatcher and is cancelled when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lockInfoActivity),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ShowSearchContinuation(lockInfoActivity));
                break;
            }
        }
    }
}
