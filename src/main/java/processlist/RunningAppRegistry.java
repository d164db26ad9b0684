/*
 * Builds a new list of process name and pid pairs from the activity manager's running processes,
 * using the shared ContextHolder context.
 */
package processlist;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import common.ContextHolder;
import processinfo.RunningApp;

/**
 * Lists the running app processes the system reports.
 */
public final class RunningAppRegistry {

    public static List<RunningApp> getRunningApps() {
        List<RunningApp> apps = new ArrayList<>();
        ActivityManager am = (ActivityManager) ContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The system can return null here; the method then returns an empty list, not null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                apps.add(new RunningApp(info.processName, info.pid));
            }
        }
        return apps;
    }
}
