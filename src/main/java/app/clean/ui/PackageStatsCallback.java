package app.clean.ui;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Message;

import util.SizeFormatter;

import java.util.List;

import model.AppInfo;

/**
 * Size observer for one package on older releases. It stores the package's total size and sends
 * the whole list once the last package has reported.
 */
public final class PackageStatsCallback extends IPackageStatsObserver.Stub {
    public final AppScanTask task;
    public final List packages;
    public final AppInfo appInfo;

    public PackageStatsCallback(AppScanTask task, List packages, AppInfo appInfo) {
        this.task = task;
        this.packages = packages;
        this.appInfo = appInfo;
    }

    @Override // android.content.pm.IPackageStatsObserver
    public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Each package has its own callback instance, so callbacks lock the shared task, as the
        // scan loop does, and no package's count is lost.
        synchronized (this.task) {
            AppScanTask task2 = this.task;
            task2.activity.scannedCount++;

            int progress = ++task2.progress;
            // The total is twice the package count because the scan loop has already used the
            // first half of the steps.
            AppScanTask.publishProgressValues(task2, new Integer[]{progress, this.packages.size() * 2});

            // The stored size is the sum of cache, code and data, not the cache alone.
            this.appInfo.size = pStats.cacheSize + pStats.codeSize + pStats.dataSize;
            this.appInfo.appSize = SizeFormatter.format(pStats.cacheSize + pStats.codeSize + pStats.dataSize);
            // Once every package has reported, hand the full list to the activity
            if (this.task.activity.scannedCount == this.packages.size()) {
                Message obtainMessage = this.task.activity.handler.obtainMessage();
                obtainMessage.obj = this.packages;
                this.task.activity.handler.sendMessage(obtainMessage);
            }
        }
    }
}
