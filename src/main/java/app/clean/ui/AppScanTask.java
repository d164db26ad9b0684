/*
 * Builds a list of installed apps with their labels, icons, user or system flag, usage counts and
 * storage sizes on a background thread, and reports progress as a percentage in the activity's
 * progress text. The first loop loads each package's info and the second finds each size, so
 * progress runs over twice the package count. On API 26 and later, sizes are read directly inside
 * the loop. On older releases they arrive through PackageStatsCallback. Whichever path counts the
 * last package through the activity's shared scannedCount sends the list to the activity's
 * handler.
 */
package app.clean.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;

import util.SizeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.AppInfo;

/**
 * Raw AsyncTask: the arguments to doInBackground are ignored, progress values are Integer pairs of
 * steps done and total steps, and the result is the List of AppInfo that onPostExecute stores.
 */
public final class AppScanTask extends AsyncTask {
    public final SoftwareManageActivity activity;
    /**
     * Steps done so far. The scan loop and every PackageStatsCallback add to it, and the second
     * phase only changes it while holding this task's lock.
     */
    public int progress;

    public AppScanTask(SoftwareManageActivity activity) {
        this.progress = 0;
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        List installedPackages;

        if (Build.VERSION.SDK_INT >= 30) {
            installedPackages = this.activity.packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        } else {
            installedPackages = this.activity.packageManager.getInstalledPackages(0);
        }
        // Progress counts two steps per package: loading its info and measuring its size
        ArrayList arrayList = new ArrayList();
        Iterator it = installedPackages.iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) it.next();
            int i2 = this.progress + 1;
            this.progress = i2;
            // Example: with 10 packages the total is 20, so after the first package's info is
            // loaded the pair is {1, 20}, shown as 5%.
            publishProgress(new Integer[]{i2, installedPackages.size() * 2});
            AppInfo appInfo2 = new AppInfo();
            appInfo2.icon = packageInfo.applicationInfo.loadIcon(this.activity.packageManager);
            // Any package with FLAG_SYSTEM set counts as a system app. Every other package counts
            // as a user app.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo2.userApp = false;
            } else {
                appInfo2.userApp = true;
            }
            appInfo2.label = packageInfo.applicationInfo.loadLabel(this.activity.packageManager).toString();
            String str = packageInfo.packageName;
            appInfo2.packageName = str;
            appInfo2.installTime = packageInfo.lastUpdateTime;
            arrayList.add(appInfo2);
            // Usage records are keyed by package name. A package with no record gets a last-used
            // time of 0 and a use count of 0.
            SoftwareManageActivity.UsageRecord usageRecord = this.activity.getUsageRecords().get(str);
            appInfo2.lastUsedTime = usageRecord == null ? 0L : usageRecord.lastTimeUsed;
            SoftwareManageActivity.UsageRecord usageRecord2 = this.activity.getUsageRecords().get(str);
            appInfo2.useCount = usageRecord2 == null ? 0 : usageRecord2.launchCount;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                AppInfo appInfo = (AppInfo) it2.next();
                // This is the same lock that PackageStatsCallback takes, so the count and progress
                // updates never interleave with theirs.
                synchronized (this) {
                    this.activity.scannedCount++;
                    int i3 = this.progress + 1;
                    this.progress = i3;
                    publishProgress(new Integer[]{i3, arrayList.size() * 2});
                    appInfo.size = SoftwareManageActivity.getAppStorageSize(this.activity.context, appInfo.packageName);
                    appInfo.appSize = SizeFormatter.format(SoftwareManageActivity.getAppStorageSize(this.activity.context, appInfo.packageName));
                    // The list goes to the handler only once scannedCount reaches the list size.
                    // With 10 packages, the message is sent on the tenth pass.
                    if (this.activity.scannedCount == arrayList.size()) {
                        Message obtainMessage = this.activity.handler.obtainMessage();
                        obtainMessage.obj = arrayList;
                        this.activity.handler.sendMessage(obtainMessage);
                    }
                }
            }
        } else {
            // Older releases report sizes asynchronously through the stats observer
            try {
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    AppInfo appInfo = (AppInfo) it3.next();
                    SoftwareManageActivity softwareManageActivity = this.activity;
                    // The size method is called by reflection. If any call throws, the remaining
                    // packages are skipped and never report, so the catch sends the list itself.
                    softwareManageActivity.getPackageSizeInfoMethod.invoke(softwareManageActivity.context.getPackageManager(), appInfo.packageName, new PackageStatsCallback(this, arrayList, appInfo));
                }
            } catch (Exception e) {
                // A failed reflective call still hands the list to the handler, so the activity is
                // not left waiting for the sizes.
                e.printStackTrace();
                Message obtainMessage = this.activity.handler.obtainMessage();
                obtainMessage.obj = arrayList;
                this.activity.handler.sendMessage(obtainMessage);
            }
        }
        // The same list object goes to the handler and to onPostExecute. Sizes reported later by
        // callbacks fill in entries of this list.
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        // This runs on the main thread after doInBackground returns.
        this.activity.appInfos = list;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Shows the progress display before any background work starts.
        this.activity.showProgress(true);
        this.activity.progressBarText.setText(R.string.scanning);
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        // The percentage uses integer division. For example, {3, 20} gives 300 / 20 = 15%. This is
        // never called with a zero total, because progress is only published for packages that
        // exist.
        this.activity.progressBarText.setText(this.activity.getString(R.string.scanning_m_of_n) + " " + ((numArr[0].intValue() * 100) / numArr[1].intValue()) + "%");
    }

    /**
     * publishProgress is protected in AsyncTask, so PackageStatsCallback, which is not a subclass,
     * publishes progress through this static helper.
     */
    public static void publishProgressValues(AppScanTask task, Object[] values) {
        task.publishProgress(values);
    }
}
