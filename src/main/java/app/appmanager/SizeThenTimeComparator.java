package app.appmanager;

import java.util.Comparator;

import u4.AppInfo;

/**
 * SizeThenTimeComparator
 * <p>
 * Comparator for App by use count when both counts add up to zero, otherwise by last usage time (asc)
 */
public final class SizeThenTimeComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        // The use counts are only compared when their sum is zero; otherwise ordering falls back
        // to last used time.
        if (app1.useCount + app2.useCount == 0) {
            return app1.useCount > app2.useCount ? 1 : (app1.useCount == app2.useCount ? 0 : -1);
        } else {
            // Earlier last-used time sorts first, whatever the use counts are.
            return app1.lastUsedTime > app2.lastUsedTime ? 1 : (app1.lastUsedTime == app2.lastUsedTime ? 0 : -1);
        }
    }
}
