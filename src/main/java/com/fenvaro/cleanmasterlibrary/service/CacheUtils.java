/*
 * Measures and clears per-app cache data through one of two strategies, chosen once by API level
 * and shared through a lazily created singleton. On API 23 and later the strategy walks each
 * package's cache folder under Android/data on the primary volume, counting or deleting only files
 * whose extension maps to a cleanable type. Earlier levels call PackageManager methods looked up
 * by reflection. Sizes reach an AppCacheCollector through onCacheSizeFound, and errors are printed
 * or swallowed rather than thrown.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import model.AppChildItem;

public final class CacheUtils {

    /**
     * Volatile so the double-checked locking in getCleaner never hands out a partly constructed
     * instance.
     */
    public static volatile CacheCleaner cleaner;

    public interface CacheCleaner {

        void clearCaches(Context context, List<AppChildItem> cacheItems);

        void queryCacheSize(Context context, String name,
                CacheSizeListener listener);

        interface CacheSizeListener {
        }
    }

    /**
     * The first call picks the strategy under the class lock; every later call returns that same
     * instance without locking.
     */
    public static CacheCleaner getCleaner() {
        if(cleaner == null){
            synchronized (CacheUtils.class) {
                if(cleaner == null){
                    if(android.os.Build.VERSION.SDK_INT >= 23){
                        cleaner = new DirectCacheCleaner();
                    }else {
                        cleaner = new ReflectiveCacheCleaner();
                    }
                }
            }
        }
        return cleaner;
    }

    public static final class DirectCacheCleaner implements CacheCleaner {
        @Override
        public void clearCaches(Context context, List<AppChildItem> cacheItems){
            // Without a primary volume path nothing is deleted; each item maps to
            // <volume>/Android/data/<packageName>/cache.
            String primaryVolumePath = getPrimaryVolumePath(context);
            if(primaryVolumePath == null){
                return;
            }
            for (AppChildItem item: cacheItems){
                String packageName = item.packageName;
                String path = primaryVolumePath + "/Android/data/"
                        + packageName + "/cache";

                deleteRecursively(path);
            }
        }

        @Override
        public void queryCacheSize(Context context, String name, CacheSizeListener listener){
            // Runs synchronously: the listener must be an AppCacheCollector, since it is cast to
            // one. It gets the size before this returns, or is never called if no volume path is
            // found.
            final String primaryVolumePath = getPrimaryVolumePath(context);
            if(primaryVolumePath == null){
                return;
            }
            final String path = primaryVolumePath + "/Android/data/"
                    + name + "/cache";
            final long cacheSize = computeCacheSize(path);
            ((AppCacheCollector) listener).onCacheSizeFound(name, cacheSize);
        }

        /**
         * Only cleanable files are deleted, and a directory is deleted after its children. Because
         * File.delete fails on a non-empty directory, folders still holding other files stay.
         */
        public void deleteRecursively(final String path){
            File file = new File(path);
            if(!file.exists()){
                return;
            }

            if(file.isFile()){
                try {
                    if(isCleanableFile(file)){
                        file.delete();
                    }
                }catch ( Exception e){
                    e.printStackTrace();
                }
            }else if(file.isDirectory()){

                File[] array;
                if ((array = file.listFiles()) != null && array.length > 0) {
                    for(File afile : array){
                        try {
                            // A failure on one child is printed and the walk goes on with its
                            // siblings.
                            deleteRecursively(afile.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    file.delete();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Returns bytes, and a missing path gives 0. Example: a folder with a 4096-byte cleanable
         * file and a 100-byte other file gives 4096.
         */
        public long computeCacheSize(final String path) {
            final File file = new File(path);
            if(!file.exists()){
                return 0;
            }
            long size = 0;
            // A directory counts the sizes of its contents; a file counts only when it is of a
            // cleanable type, the same rule deleteRecursively uses.
            if (file.isDirectory()) {
                File[] array;
                if ((array = file.listFiles()) != null && array.length != 0) {
                    for (File afile : array) {
                        size += computeCacheSize(afile.getPath());
                    }
                }
                return size;
            }

            return isCleanableFile(file) ? file.length() : 0;
        }
    }

    public static final class ReflectiveCacheCleaner implements CacheCleaner {

        /**
         * Looked up on the first query and reused by later ones.
         */
        public Method sizeMethod;

        @Override
        public void clearCaches(Context context, List<AppChildItem> cacheItems) {
            try {
                PackageManager pm = context.getApplicationContext().getPackageManager();
                Method freeStorageMethod = pm.getClass().getMethod("freeStorageAndNotify", long.class,
                        IPackageDataObserver.class);
                // request (almost) the whole size of the data partition to be freed
                File dataDirectory = Environment.getDataDirectory();
                long totalSize;
                // With no data directory the requested amount becomes -1.
                if (dataDirectory == null) {
                    totalSize = 0;
                } else {
                    StatFs fs = new StatFs(dataDirectory.getPath());
                    // Casting the block size to long before multiplying keeps the product from
                    // overflowing int. For example, 1000 blocks of 4096 bytes gives 4096000, and
                    // 4095999 is requested.
                    totalSize = fs.getBlockCount() * (long) fs.getBlockSize();
                }
                freeStorageMethod.invoke(context.getApplicationContext().getPackageManager(), totalSize - 1,
                        new PackageDataObserver());
            } catch (Exception e) {
                // Any reflection or invocation failure is printed and the call returns normally.
                e.printStackTrace();
            }
        }

        @Override
        public void queryCacheSize(Context context, String name, CacheSizeListener listener) {
            // No size comes back from this call; it arrives only through PackageStatsObserver. Any
            // failure here is silently dropped, and the listener then hears nothing.
            try {
                if(sizeMethod == null){
                    try {
                        sizeMethod = context.getPackageManager()
                                .getClass()
                                .getMethod("getPackageSizeInfo",String.class, IPackageStatsObserver.class);
                    }catch (NoSuchMethodException e){
                        e.printStackTrace();
                    }
                }
                sizeMethod.invoke(context.getPackageManager(), name,
                        new PackageStatsObserver(listener));
            } catch (Throwable e) {
            }

        }

        /**
         * Completion callback for freeStorageAndNotify; its outcome is ignored.
         */
        public static final class PackageDataObserver extends IPackageDataObserver.Stub {
            @Override
            public void onRemoveCompleted(final String packageName, final boolean succeeded) {
            }
        }

        /**
         * Bridges the system stats callback to a CacheSizeListener, passing on the package name
         * and cacheSize in bytes.
         */
        public static final class PackageStatsObserver extends IPackageStatsObserver.Stub {
            private final CacheSizeListener listener;


            public PackageStatsObserver(CacheSizeListener listener) {
                this.listener = listener;
            }

            @Override
            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded){
                // Failed queries and a null listener produce no report.
                if(succeeded && listener != null){
                    String name = pStats.packageName;
                    long cacheSize = pStats.cacheSize;
                    ((AppCacheCollector) listener).onCacheSizeFound(name, cacheSize);
                }
            }
        }
    }

    /**
     * Takes the first path from StorageManager's getVolumePaths, called by reflection. Any
     * Exception or Error, an empty array included, gives null, which makes DirectCacheCleaner skip
     * its work.
     */
    public static String getPrimaryVolumePath(Context context) {
        try {
            final StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            final String[] paths = (String[]) StorageManager.class.getMethod("getVolumePaths").invoke(sm);
            return paths[0];
        } catch (Exception e) {
        } catch (Error e) {
        }
        return null;
    }

    // 判断一个文件是否可以清理
    public static boolean isCleanableFile(final File file) {
        // The extension after the last dot is upper-cased with Locale.ROOT so matching does not
        // vary with device locale; for example, /a/b.tmp looks up TMP. No dot or an unregistered
        // extension gives false.
        final String absolutePath = file.getAbsolutePath();
        final int dotIndex = absolutePath.lastIndexOf('.');
        FileTypeRegistry.FileType fileType = dotIndex < 0 ? null
                : FileTypeRegistry.fileTypes.get(absolutePath.substring(dotIndex + 1).toUpperCase(Locale.ROOT));
        if (fileType != null) {
            // Only type codes in these six ranges count as cleanable; any other registered type is
            // kept.
            return (fileType.type >= 1 && fileType.type <= 10)
                    || (fileType.type >= 11 && fileType.type <= 13)
                    || (fileType.type >= 21 && fileType.type <= 30)
                    || (fileType.type >= 31 && fileType.type <= 36)
                    || (fileType.type >= 200 && fileType.type <= 201)
                    || (fileType.type >= 300 && fileType.type <= 309);
        }
        return false;
    }
}
