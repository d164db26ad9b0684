package app.appmanager;

import java.util.Comparator;

import model.AppInfo;

/**
 * TimeComparator
 * <p>
 * Comparator for App by last usage time (asc)
 */
public final class TimeComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        // Earlier last-used time sorts first (ascending); equal times compare as 0.
        return app1.lastUsedTime > app2.lastUsedTime ? 1 : (app1.lastUsedTime == app2.lastUsedTime ? 0 : -1);
    }
}
