/*
 * loadApps asks the PackageManager for launcher activities, keeps one entry per package, skips
 * this app, and registers each package with LockInfoStore so it gets an unlocked flag. The new
 * list replaces appList only after it is fully built. allApps returns a copy, and search filters
 * by label.
 */
package lockstores;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.AppInfo;
import helper.LockInfoStore;

/**
 * The apps that can be locked: every other app with a launcher entry, by label.
 */
public class LockSearchStore {
    public final Context context;
    public List<AppInfo> appList = new ArrayList<>();

    public LockSearchStore(Context context) {
        this.context = context;
    }

    public void loadApps() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LockInfoStore lockInfo = new LockInfoStore(context);
        List<AppInfo> apps = new ArrayList<>();
        // A package with several launcher activities appears once, with the icon and label of its
        // first activity.
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (pkg.equals(context.getPackageName()) || seen.contains(pkg)) {
                continue;
            }
            seen.add(pkg);
            lockInfo.register(pkg);
            apps.add(new AppInfo(info.loadIcon(pm), info.loadLabel(pm).toString(), pkg));
        }
        appList = apps;
    }

    public List<AppInfo> allApps() {
        return new ArrayList<>(appList);
    }

    public List<AppInfo> search(String word) {
        List<AppInfo> found = new ArrayList<>();
        // Both sides are lowercased in the root locale, so "Cam" matches "Camera". An empty word
        // matches every app, and before loadApps runs nothing matches.
        String needle = word.toLowerCase(Locale.ROOT);
        for (AppInfo app : appList) {
            if (app.label.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(app);
            }
        }
        return found;
    }
}
