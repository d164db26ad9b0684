/*
 * Receives per-package cache sizes from a CacheUtils cleaner and records them in the scan task's
 * CleanerService. A size that survives the KB rounding and allowance becomes an AppChildItem with
 * the app's label and icon. It is then added to the service's cache, junk and total sizes.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.content.pm.PackageManager;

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

    public void onCacheSizeFound(String name, long size) {
        if (size > 0) {
            try {
                // size in KB, less a 12 KB allowance
                long sizeInKb = size / 1024L - 12L;
                // currentPath is updated even when the size is then skipped. Example: 20480 bytes
                // gives 8 KB, recorded as 8192 bytes; 12800 bytes gives 0 and is skipped.
                task.currentPath = name;
                if (sizeInKb > 0) {
                    CleanerService service = task.service;
                    long adjustedSize = sizeInKb * 1024L;
                    service.appCaches.add(new AppChildItem(name,
                            service.getPackageManager()
                            .getApplicationLabel(task.service.getPackageManager().getApplicationInfo(name, PackageManager.GET_META_DATA)).toString(),
                            task.service.getPackageManager().getApplicationIcon(name), adjustedSize));
                    service.appCacheSize += adjustedSize;
                    // totalSize is overwritten with the new junk total rather than added to
                    // separately.
                    service.totalSize = service.systemJunkSize += adjustedSize;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
