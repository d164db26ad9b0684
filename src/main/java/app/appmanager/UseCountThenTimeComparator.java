package app.appmanager;

import java.util.Comparator;

import model.AppInfo;

/**
 * UseCountThenTimeComparator
 * <p>
 * Comparator for App by use count (asc) when either app has a count, otherwise by last usage time (asc)
 */
public final class UseCountThenTimeComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        // The use counts are compared when either is known; otherwise ordering falls back to last
        // used time.
        if (app1.useCount + app2.useCount != 0) {
            // An unused app sorts before a used one; for example, counts 0 and 3 give -1.
            return app1.useCount > app2.useCount ? 1 : (app1.useCount == app2.useCount ? 0 : -1);
        } else {
            // Earlier last-used time sorts first.
            return app1.lastUsedTime > app2.lastUsedTime ? 1 : (app1.lastUsedTime == app2.lastUsedTime ? 0 : -1);
        }
    }
}
