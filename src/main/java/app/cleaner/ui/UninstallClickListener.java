/*
 * Acts on a click by id. Id 0 moves the main tab pager to page 1, and id 1 reports a BIG_FILE
 * action for MemoryCleanActivity and closes it. Id 2 asks the system to uninstall each app
 * selected in an AppListFragment, and any other id sends a back press to a BaseFragment's
 * activity.
 */
package app.cleaner.ui;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import app.appmanager.AppListFragment;
import app.lock.settings.BaseFragment;
import app.ui.binding.MainTabBinding;

import base.BaseActivity;

import model.AppInfo;

import reporting.ActionReporter;

import java.util.ArrayList;

public final class UninstallClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public UninstallClickListener(Object obj, int id) {
        this.id = id;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    MainTabBinding binding = (MainTabBinding) this.owner;
                    binding.viewPager.setCurrentItem(1);
                    return;
                }
            case 1:
                {
                    BaseActivity activity = (MemoryCleanActivity) this.owner;
                    ActionReporter.report(activity, ActionReporter.BIG_FILE);
                    activity.finish();
                    return;
                }
            case 2:
                {
                    AppListFragment fragment = (AppListFragment) this.owner;
                    // The cast needs getSelectedApps to return an ArrayList, or it throws
                    // ClassCastException; an empty list starts no activity.
                    ArrayList<AppInfo> list = (ArrayList) fragment.getSelectedApps();
                    if (list.size() != 0) {
                        // Ask the system to uninstall every selected package
                        for (AppInfo info : list) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setAction("android.intent.action.DELETE");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // For example, a packageName of com.example.app gives the URI
                            // package:com.example.app.
                            intent.setData(Uri.parse("package:" + info.packageName));
                            // Each startActivity opens a separate uninstall prompt, so three
                            // selected apps produce three prompts.
                            fragment.context.startActivity(intent);
                        }
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = (BaseFragment) this.owner;
                    // The fragment must be attached, because getActivity returns null otherwise
                    // and this call throws NullPointerException.
                    fragment.getActivity().onBackPressed();
                    return;
                }
        }
    }
}
