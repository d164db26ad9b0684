/*
 * Lists running apps with their memory use on a background AsyncTask, and kills processes on
 * request. A client binds, takes the service from LocalBinder, sets scanCallback and calls
 * startScan. The task reads the apps from RunningAppRegistry and skips this app's own package. It
 * resolves each remaining one through PackageManager for its label, icon, uid and system flag, and
 * reads its memory from ActivityManager. Start, progress and the final AppItem list are delivered
 * on the main thread. Each progress and result event goes to both method names of the callback.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import model.AppItem;
import processinfo.RunningApp;
import processlist.RunningAppRegistry;

/**
 * Bound service of the memory boost: lists the running apps with their memory and kills the ones
 * the screens pick.
 */
public class CoreService extends Service {

    /**
     * The boost screens name the progress and result calls differently; both forms are called.
     */
    public interface ScanCallback {
        /**
         * The only required method; the others default to no-ops, so a screen overrides just the
         * names it uses.
         */
        void onScanStarted();

        default void onScanProgress(int current, int total) {
        }

        default void onProgress(int current, int total) {
        }

        default void onScanCompleted(List list) {
        }

        default void onScanFinished(List<?> list) {
        }
    }

    public final class LocalBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    /**
     * Read again at every stage on the main thread: null silently skips reporting, and a
     * replacement during a scan gets the remaining events.
     */
    public ScanCallback scanCallback;
    public final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startScan() {
        // Each call starts a new task; with plain execute, AsyncTasks run one after another on the
        // default serial executor.
        new ScanTask().execute();
    }

    public void killProcess(String processName, int pid) {
        // Kills the pid, then asks for the package's background processes to be killed. The
        // package is taken as the part before ':', so "pkg.name:sync" gives "pkg.name".
        android.os.Process.killProcess(pid);
        killBackgroundApp(processName.split(":")[0]);
    }

    public void killProcess(String packageName, String processName) {
        killBackgroundApp(packageName);
    }

    private void killBackgroundApp(String packageName) {
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    public final class ScanTask extends AsyncTask<Void, Integer, List<AppItem>> {

        @Override
        protected void onPreExecute() {
            if (scanCallback != null) {
                scanCallback.onScanStarted();
            }
        }

        @Override
        protected List<AppItem> doInBackground(Void... params) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager pm = getPackageManager();
            List<RunningApp> apps = RunningAppRegistry.getRunningApps();
            List<AppItem> items = new ArrayList<>();
            for (int i = 0; i < apps.size(); i++) {
                RunningApp app = apps.get(i);
                String packageName = app.getPackageName();
                // This app's own process is left out of the list, so it cannot be offered for
                // killing.
                if (!packageName.equals(getPackageName())) {
                    try {
                        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                        AppItem item = new AppItem();
                        item.name = info.loadLabel(pm).toString();
                        item.icon = info.loadIcon(pm);
                        // getTotalPss is in kilobytes.
                        item.size = am.getProcessMemoryInfo(new int[]{app.pid})[0].getTotalPss() * 1024L;
                        item.uid = info.uid;
                        item.packageName = packageName;
                        item.processName = app.processName;
                        item.processId = app.pid;
                        item.isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        items.add(item);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                // Published for every entry, skipped ones included, so current reaches total: 5
                // apps give 1/5 through 5/5.
                publishProgress(i + 1, apps.size());
            }
            return items;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (scanCallback != null) {
                // Both progress names are called with the same values.
                scanCallback.onScanProgress(values[0], values[1]);
                scanCallback.onProgress(values[0], values[1]);
            }
        }

        @Override
        protected void onPostExecute(List<AppItem> items) {
            if (scanCallback != null) {
                // Both result names receive the same list.
                scanCallback.onScanCompleted(items);
                scanCallback.onScanFinished(items);
            }
        }
    }
}
