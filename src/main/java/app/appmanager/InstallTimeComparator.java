/*
 * Orders apps by install time, newest first: installTime 200 against 100 returns -1, so 200 sorts
 * ahead, and equal times return 0.
 */
package app.appmanager;

import java.util.Comparator;

import model.AppInfo;

public final class InstallTimeComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        long installTime1 = app1.installTime;
        long installTime2 = app2.installTime;
        return installTime1 < installTime2 ? 1 : (installTime1 == installTime2 ? 0 : -1);
    }
}
