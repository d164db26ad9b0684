package app.appmanager;

import java.util.Comparator;

import model.AppInfo;

/**
 * SizeDescComparator
 * <p>
 * Comparator for App by size desc
 */
public final class SizeDescComparator implements Comparator<AppInfo> {

    /**
     * Larger size sorts first; equal sizes compare as 0, so a stable sort keeps their incoming
     * order.
     */
    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        long size1 = app1.size;
        long size2 = app2.size;
        return size1 < size2 ? 1 : (size1 == size2 ? 0 : -1);
    }
}
