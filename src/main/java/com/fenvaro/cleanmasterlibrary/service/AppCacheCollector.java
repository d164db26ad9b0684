package com.fenvaro.cleanmasterlibrary.service;

import android.content.pm.PackageManager;

import java.util.ArrayList;

import model.AppChildItem;

/**
 * - 应用程序缓存
 * 
 * 
 */
public final class AppCacheCollector implements CacheUtils.CacheCleaner.CacheSizeListener {

    public final CleanerService.ScanTask task;

    public AppCacheCollector(CleanerService.ScanTask task) {
        this.task = task;
    }

    /**
     * Sizes of zero or less are ignored. The package name is recorded as the current package only
     * for a positive size.
     */
    public void onCacheSizeFound(String name, long size) {
        if (size > 0) {
            CleanerService.ScanTask task = this.task;
            try {
                // size in KB, less a 12 KB allowance
                long sizeInKb = size / 1024L - 12L;
                task.currentPath = name;
                if (sizeInKb > 0) {
                    CleanerService service = task.service;
                    ArrayList list = service.appCaches;
                    long adjustedSize = sizeInKb * 1024L;
                    // The getApplicationInfo flag 128 is GET_META_DATA. If the package is gone,
                    // NameNotFoundException skips it before any totals change.
                    list.add(new AppChildItem(name,
                            service.getPackageManager()
                            .getApplicationLabel(task.service.getPackageManager().getApplicationInfo(name, 128)).toString(),
                            task.service.getPackageManager().getApplicationIcon(name), adjustedSize));
                    CleanerService target = task.service;
                    target.appCacheSize += adjustedSize;
                    // Adds to the running junk total, and the displayed size is set to the new
                    // total.
                    target.totalSize = target.systemJunkSize += adjustedSize;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
