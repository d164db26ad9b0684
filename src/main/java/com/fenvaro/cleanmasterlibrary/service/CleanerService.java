/*
 * Scans the device for memory used by running apps, app caches, ad-like and log files,
 * installed-app APKs and big files, and then kills or deletes what the user has selected. A
 * ScanTask resets the size fields and fills the six shared lists. It builds a ScanResult whose
 * groups line up index by index with its child lists, and hands it to the registered
 * CleanCallback. A CleanTask then walks that result by group type: it clears caches, kills
 * processes or deletes files. Clients either bind through LocalBinder and call setCallback before
 * startScan, or send the start intent, whose own callback cleans as soon as the scan ends. Both
 * tasks and their callers share the active flag, the busy flags and the size totals.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import clean.phonecleaner.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AppChildItem;
import model.GroupInfo;
import model.ScanResult;
import processes.ProcessManager;
import processinfo.RunningApp;
import processlist.RunningAppRegistry;

public class CleanerService extends Service {
    public boolean isScanning = false;        // whether it is during the scanning
    public boolean isCleaning = false;        // whether it is during the cleaning

    // Activity Manager, to monitor the running processes and kill the background process
    public ActivityManager am = null;
    /**
     * Set in onCreate; if that failed, this stays null, and the scan's calls on it throw and are
     * caught.
     */
    public PackageManager mPm = null;
    /**
     * These six lists are reused across scans. A full scan clears all of them, while a big-file
     * scan clears only bigFiles. A ScanResult holds these same list objects as its children, so a
     * later scan changes lists that an earlier result still refers to.
     */
    public final ArrayList<AppChildItem> appCaches = new ArrayList<>();
    public final ArrayList<AppChildItem> leftovers = new ArrayList<>();
    public final ArrayList<AppChildItem> adJunkFiles = new ArrayList<>();
    public final ArrayList<AppChildItem> memoryItems = new ArrayList<>();
    public final ArrayList<AppChildItem> bigFiles = new ArrayList<>();
    public final ArrayList<AppChildItem> unusedApks = new ArrayList<>();

    /**
     * Built up during a scan and returned as the CleanTask result; CleanTask.onPostExecute resets
     * it to 0.
     */
    public long totalSize; // the total number of bytes to be cleaned
    public long systemJunkSize;  // the total number of bytes of system junk files
    /**
     * Private dirty memory of the non-system running apps, in bytes.
     */
    public long memoryCacheSize;
    public long bigFileSize; // the total number of bytes of big files
    public long appCacheSize;  // the total number of bytes of app caches
    public long adJunkSize; // the total number of bytes of ad junk files
    public long unusedApkSize;  // the total number of bytes of unused installation files
    public long leftoverSize; // the total number of bytes of uninstall leftovers

    /**
     * Read once, when the service object is created; it is the root of the recursive file walk.
     */
    public String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    public void onCreate() {
        // If either call throws, am or mPm stays null.
        try {
            am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            mPm = this.getApplicationContext().getPackageManager();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        // A null intent throws here and leaves action null, so no scan starts.
        try {
            action = intent.getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only this action starts a scan. The callback registered here cleans what the scan
        // selected, then shows the result and stops the service.
        if (action != null && action.equals("com.yzy.cache.cleaner.CLEAN_AND_EXIT")) {
            // 注册回调，用于清理结束后退出
            callback = new CleanCallback() {

                @Override
                public void onCleanStart() {
                }

                @Override
                public void onCleanProgress(int progress, int max) {
                }

                @Override
                public void onCleanFinished(long sizeCleaned) {
                    String msg = getString(R.string.cleaned, Formatter.formatShortFileSize(CleanerService.this, sizeCleaned));
                    Log.d("CleanerService", msg);
                    Toast.makeText(CleanerService.this, msg, Toast.LENGTH_LONG).show();
                    // onCleanFinished runs from CleanTask.onPostExecute on the main thread, so
                    // this Handler posts there; the service stops itself 5000 ms after the toast
                    // is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf();

                        }
                    }, 5000);
                }

                @Override
                public void onScanStart() {
                }

                @Override
                public void onScanProgress(int progress, int max, String path, long totalSize) {
                }

                @Override
                public void onScanFinished(ScanResult scanResult) {
                    // Cleared again in CleanTask.onPostExecute.
                    isCleaning = true;
                    new CleanTask().execute(scanResult);
                }
            };
            // A missing extra gives 0, which means a full scan; any other value scans only for big
            // files.
            int isBigFile = intent.getIntExtra("isBigFile", 0);
            startScan(isBigFile);
        }
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    /**
     * Both tasks check this flag between steps. Setting it to false stops their loops and
     * suppresses the scan callbacks; startScan sets it back to true.
     */
    public boolean active = true;

    /**
     * 初始化扫描线程
     */
    public void startScan(int isBigFile) {
        // Cleared in ScanTask.onPostExecute, whatever the result.
        isScanning = true;
        active = true;
        // The AsyncTask must be started from the main thread; its callbacks other than
        // doInBackground run there.
        new ScanTask().execute(isBigFile);
    }

    /**
     * When this is null, the tasks run without reporting. It is cleared after each clean, so a
     * caller must set it again before the next one.
     */
    public CleanerService.CleanCallback callback;  // 清理时的回调，用于向外通知扫描和清理的状态


    /**
     * 向外通知扫描和清理工作的状态
     */
    public interface CleanCallback {

        // 扫描开始
        void onScanStart();

        // 扫描进度
        void onScanProgress(int progress, int max, String path, long totalSize);

        // 扫描结束
        void onScanFinished(ScanResult scanResult);


        /**
         * Called from CleanTask.onPreExecute on the main thread.
         */
        void onCleanStart();

        // 清理进度
        void onCleanProgress(int progress, int max);

        // 清理结束
        void onCleanFinished(long sizeCleaned);
    }


    /**
     * Takes one ScanResult and returns a byte count. Each group's type decides how its children
     * are removed.
     */
    public final class CleanTask extends AsyncTask<ScanResult, Long, Long> {

        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.onCleanStart();
            }
        }

        @Override
        protected Long doInBackground(ScanResult... params) {
            // The result must carry non-null groups and children of equal length, because
            // children.get(i) belongs to groups.get(i).
            List<GroupInfo> groupInfos = params[0].groups;
            List<List<AppChildItem>> children = params[0].children;
            for (int i = 0; i < groupInfos.size(); i++) {
                if (!active) {
                    return 0L;
                }
                if (callback != null) {
                    // Unlike the scan callbacks, this one is called on the background thread. For
                    // the second of five groups it reports (2, 5) before that group is handled.
                    callback.onCleanProgress(i + 1, groupInfos.size());
                }
                GroupInfo info = groupInfos.get(i);
                // The types come from the scan: 0 is app caches, 1 memory, 2 leftovers, 3 ad junk,
                // 4 unused APKs and 5 big files. For type 0 only the group's checked flag counts;
                // the other types check each child.
                if (info.type == 0) {
                    // 执行删除任务
                    if (groupInfos.get(i).checked) {
                        // 清理缓存
                        CacheUtils.getCleaner().clearCaches(CleanerService.this, children.get(i));
                    }
                } else if (info.type == 1) {
                    // For memory items, path holds the package name, and pid and processName were
                    // set by the scan.
                    List<AppChildItem> chids = children.get(i);
                    for (AppChildItem child : chids) {
                        if (child.checked) {
                            // Several kill attempts follow each other. Process.killProcess only
                            // affects processes that the platform lets this app kill.
                            ProcessManager.getInstance().stopProcess(child.pid);
                            // 杀死进程
                            android.os.Process.killProcess(child.pid);
                            ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(child.path);
                            System.gc();
                            // 通过root直接杀死进程pid
                            try {
                                // The kill command and an exit go to the su process's stdin as
                                // whole lines, and the stream is closed, so the shell runs them and
                                // ends and waitFor returns.
                                Process process = Runtime.getRuntime().exec("su");
                                // For pid 1234 the command is "kill -9 1234".
                                String cmd = "kill -9 " + child.pid;
                                Log.i("ClearMemory", "-------> cmd = " + cmd);
                                process.getOutputStream().write((cmd + "\nexit\n").getBytes());
                                process.getOutputStream().close();
                                // A non-zero exit status is only logged. If su cannot be started,
                                // exec throws, and the catch below logs it.
                                if (process.waitFor() != 0) {
                                    Log.i("ClearMemory", "-------> su.waitFor()!= 0");
                                } else {
                                    Log.i("ClearMemory", "------->  su.waitFor()==0 ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 将该进程杀死
                            CleanerService.this.killProcesses(child.processName);
                        }
                    }
                } else if (info.type == 2 || info.type == 3 || info.type == 4 || info.type == 5) {
                    // 清理垃圾文件\未使用安装包\大文件
                    List<AppChildItem> chids = children.get(i);
                    // The try surrounds the whole loop, so one exception skips the rest of this
                    // group and the next group is handled.
                    try {
                        for (AppChildItem child : chids) {
                            File file = new File(child.path);
                            // Unchecked children are skipped, and the result of delete is ignored.
                            if (file.exists() && child.checked) {
                                file.delete();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // The value returned is the total reached by the scan, not a count of what was
            // removed; after an early stop it is 0.
            return totalSize;
        }

        @Override
        protected void onPostExecute(Long result) {
            // Reset before the callback runs, so the callback gets the size only through its
            // argument.
            totalSize = 0;
            if (callback != null) {
                callback.onCleanFinished(result);
            }
            callback = null;
            isCleaning = false;
        }
    }

    public void killProcesses(String processName) {
        try {
            // 去除后面用的
            if (processName.indexOf(":") != -1) {
                // For example, "com.example.app:remote" becomes "com.example.app", because both
                // kill calls below take a package name.
                processName = processName.split(":")[0];
            }
            // 关闭后台进程
            am.killBackgroundProcesses(processName);
            // forceStopPackage is a hidden ActivityManager method reached through reflection. If
            // it cannot be found or called, the exception is logged below.
            Method method = am.getClass().getDeclaredMethod("forceStopPackage",
                    String.class);
            method.setAccessible(true);
            method.invoke(am, processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LocalBinder是用于绑定Service和Activity的内部类
     */
    public final class LocalBinder extends Binder {
        /**
         * Gives bound clients in the same process the service itself, so they can call startScan
         * and setCallback and read the public fields.
         */
        public CleanerService getCleaner() {
            return CleanerService.this;
        }
    }

    public void setCallback(CleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null once onDestroy has run.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback makes any task that is still running stop reporting.
        binder = null;
        callback = null;
    }

    public LocalBinder binder = new LocalBinder();

    /**
     * ScanTask是用于后台扫描指定文件夹下的缓存文件的异步任务
     */
    public final class ScanTask extends AsyncTask<Integer, Integer, ScanResult> {
        /**
         * That is 10485760 bytes; only files strictly larger than this are listed as big.
         */
        private static final long A_LITTLE_BIG = 10 * 1024 * 1024;// 10MB

        public final CleanerService service = CleanerService.this;
        public int progress = 0;
        /**
         * Progress grows by 100 for every 100 files. Once it reaches 3800 (95% of 4000), it is
         * reported as 90 of 100 instead: at 3700 the report is (3700, 4000), and at 3800 it is
         * (90, 100).
         */
        private final int max = 4000;  // 进度条的最大值
        public String currentPath = "";
        public int fileCounter = 0;    // 文件计数器，用于限制进度更新的频率

        @Override
        protected void onPreExecute() {
            if (callback != null && active) {
                callback.onScanStart();
            }
        }

        @Override
        protected ScanResult doInBackground(Integer... params) {
            ScanResult scanResult = new ScanResult();
            List<GroupInfo> groups = new ArrayList<>();
            List<List<AppChildItem>> children = new ArrayList<>();
            // All totals restart at zero on each scan, but the lists are only cleared inside the
            // branches below.
            totalSize = 0;
            systemJunkSize = 0;
            memoryCacheSize = 0;
            bigFileSize = 0;
            appCacheSize = 0;
            adJunkSize = 0;
            unusedApkSize = 0;
            leftoverSize = 0;
            progress = 0;
            // 0 means a full scan; any other value scans only big files.
            if (params[0] == 0) {
                appCaches.clear();
                leftovers.clear();
                adJunkFiles.clear();
                memoryItems.clear();
                bigFiles.clear();
                unusedApks.clear();
                List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                List<RunningApp> runningApps = RunningAppRegistry.getRunningApps();
                // The cache phase and the running-app phase share this scale. With 120 apps and 30
                // running apps, the maximum is 150, and the 10th app publishes (10, 150).
                int max_process = apps.size() + runningApps.size();
                int count_process = max_process;
                // 计算所有应用的缓存
                try {
                    for (ApplicationInfo app : apps) {
                        final String pkg = app.packageName;
                        // Makes one cache query per installed package, passing a collector built
                        // on this task.
                        CacheUtils.getCleaner().queryCacheSize(CleanerService.this, pkg, new AppCacheCollector(this));
                        count_process--;
                        publishProgress(max_process - count_process, max_process);

                    }
                    // Both lists are still empty at this point.
                    children.clear();
                    groups.clear();
                    // 计算内存缓存
                    for (RunningApp runningApp : runningApps) {
                        // The service's own package is skipped. While active is false, each app is
                        // only counted for progress.
                        if (active && !runningApp.getPackageName().equals(getPackageName())) {
                            currentPath = runningApp.getPackageName();
                            try {
                                ApplicationInfo info = mPm.getApplicationInfo(runningApp.getPackageName(), 0);
                                // Apps with the system flag are only logged and are never listed.
                                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    // 这是一个系统级进程不做处理
                                    Log.i("tag","isSystemProcess");
                                } else {
                                    Drawable drawable = info.loadIcon(mPm);
                                    String name = info.loadLabel(mPm).toString();
                                    // getTotalPrivateDirty reports kB, so a value of 20480 becomes
                                    // 20971520 bytes.
                                    long memory = am.getProcessMemoryInfo(new int[]{runningApp.pid})[0].getTotalPrivateDirty() * 1024;
                                    AppChildItem appInfo = new AppChildItem(runningApp.getPackageName(), name, drawable, memory);
                                    appInfo.pid = runningApp.pid;
                                    appInfo.processName = runningApp.processName;
                                    memoryItems.add(appInfo);
                                    memoryCacheSize += memory;
                                    // System junk and the running total are both set to memory
                                    // plus the app cache size so far.
                                    systemJunkSize = (totalSize = memoryCacheSize + appCacheSize);
                                }
                            } catch (PackageManager.NameNotFoundException ignored) {
                            }
                        }
                        count_process--;
                        publishProgress(max_process - count_process, max_process);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Groups are added in the order memory, leftovers, ad junk, unused APKs, big files
                // and app caches, and each is added only when its size is non-zero.
                addCategory(memoryCacheSize, memoryItems, children, groups, R.string.memory_caches, true, 1);
                addCategory(leftoverSize, leftovers, children, groups, R.string.uninstall_stay, true, 2);
                try {
                    scanDirectory(storagePath, params[0]);
                    // 计算全部大文件\广告文件的总和
                    totalSize = systemJunkSize + unusedApkSize + bigFileSize;
                    addCategory(adJunkSize,adJunkFiles, children, groups, R.string.ad_junk, true, 3);
                    addCategory(unusedApkSize,unusedApks, children, groups, R.string.unused_apk, false, 4);
                    addCategory(bigFileSize, bigFiles, children, groups, R.string.big_file, false, 5);
                } catch (Exception ignored) {
                }
                addCategory(appCacheSize, appCaches, children, groups, R.string.app_caches, true, 0);
                scanResult.groups = groups;
                scanResult.children = children;
                publishProgress(max_process, max_process);
            } else {
                // When active is false, the scanResult fields are left unassigned here.
                if (active) {
                    bigFiles.clear();
                    // 计算大文件
                    scanDirectory(storagePath, params[0]);
                    // 如果只扫描大文件，就不统计全部大文件\广告文件的总大小
                    totalSize = bigFileSize;
                    children.clear();
                    groups.clear();
                    Collections.sort(bigFiles, new CacheSizeComparator());
                    children.add(bigFiles);
                    // Unlike addCategory, this group is added even when its size is 0, and it
                    // starts unselected.
                    groups.add(new GroupInfo(getString(R.string.big_file), bigFileSize, false, 5));
                    scanResult.groups = groups;
                    scanResult.children = children;
                }
                // Always reports completion as 100 of 100 in this mode.
                publishProgress(100, 100);
            }
            return scanResult;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread and reports the total as it stands at that moment.
            if (callback != null && active) {
                callback.onScanProgress(values[0], values[1], currentPath, totalSize);
            }
        }

        @Override
        protected void onPostExecute(ScanResult result) {
            // The result is delivered only if a callback is set and active is still true.
            if (callback != null && active) {
                callback.onScanFinished(result);
            }
            isScanning = false;
        }

        // 扫描指定文件夹的方法，参数为路径和是否扫描大文件
        public void scanDirectory(String path, int isBigFile) {
            try {
                File f = new File(path);
                // list() gives null for a path that is not a directory or cannot be read, and this
                // level then returns.
                final String[] list = f.list();
                if (list == null) {
                    return;
                }
                // 计算大文件
                for (int i = 0; i < list.length; i++) {
                    if (!active) {
                        break;
                    }
                    // Walks the tree depth-first, building child paths with "/".
                    String newPath = path + "/" + list[i];
                    String name = new File(newPath).getName();
                    currentPath = name;
                    if (new File(newPath).isFile()) {
                        long length = new File(path + "/" + list[i]).length();
                        if (length > A_LITTLE_BIG) {
                            AppChildItem file = new AppChildItem(new File(newPath).getPath(), name, getResources().getDrawable(R.mipmap.home_icon13_unloading), length);
                            // Big files start unselected. One file can also be added as ad junk or
                            // as an APK below.
                            file.checked = false;
                            bigFiles.add(file);
                            bigFileSize += length;
                            totalSize += length;
                        }
                        // The match is case-sensitive and on whole words of the name alone, so
                        // "AD_banner.txt" and "app.log" match but "catalog.txt" does not. A file can
                        // be listed both as big and as ad junk, and its size then counts in both
                        // totals.
                        if (name.matches("(.*[^A-Za-z0-9])?(AD|log)([^A-Za-z0-9].*)?")) {
                            AppChildItem file = new AppChildItem(new File(newPath).getPath(), name, getResources().getDrawable(R.mipmap.home_icon14_ad), length);
                            adJunkFiles.add(file);
                            adJunkSize += length;
                            // Only a full scan counts ad junk into system junk and the total.
                            if (isBigFile == 0) {
                                systemJunkSize += length;
                                totalSize += length;
                            }
                        }
                        // 查找已安装应用的安装包
                        if (name.endsWith(".apk")) {
                            // info is null when the file does not parse as a package.
                            PackageInfo info = mPm.getPackageArchiveInfo(new File(newPath).getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            // Only APKs whose package is installed on the device are listed.
                            if (info != null && isInstalled(info.packageName)) {
                                AppChildItem file = new AppChildItem(new File(newPath).getPath(), name, mPm.getApplicationIcon(info.applicationInfo), length);
                                file.checked = false;
                                unusedApks.add(file);
                                unusedApkSize += length;
                                totalSize += length;
                            }
                        }
                        fileCounter++;
                        // Progress is published once every 100 files, which caps how often the UI
                        // is updated.
                        if (fileCounter == 100) {
                            progress += 100;
                            fileCounter = 0;
                            if (progress >= max * 0.95) {
                                publishProgress(90, 100);
                            } else {
                                publishProgress(progress, max);
                            }
                        }
                    } else if (new File(path + "/" + list[i]).isDirectory()) {
                        scanDirectory(path + "/" + list[i], isBigFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (StackOverflowError e1) {
                e1.printStackTrace();
            }
        }


        private boolean isInstalled(String packageName) {
            boolean installated = false;
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed.
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installated = true;
            } catch (PackageManager.NameNotFoundException e) {
                installated = false;
            }
            return installated;
        }

        public void addCategory(long size, List<AppChildItem> files, List<List<AppChildItem>> children, List<GroupInfo> groups, int label, boolean isSel, int type) {
            // A zero size or a cancelled task leaves the category out, even if it has items. isSel
            // is passed to the GroupInfo, and CleanTask reads the group's checked flag for type 0.
            if (size != 0 && !isCancelled()) {
                try {
                    // If sorting fails, the list keeps its current order.
                    Collections.sort(files, new CacheSizeComparator());
                } catch (Exception ignored) {
                }
                // Adds the list object itself, not a copy.
                children.add(files);
                groups.add(new GroupInfo(getString(label), size, isSel, type));
            }
        }

    }
}
