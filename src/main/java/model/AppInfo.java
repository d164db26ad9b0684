package model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the app manager lists it (and as the app lock shows it: icon, label,
 * package).
 */
public class AppInfo {
    public Drawable icon;
    public String label;
    public String packageName;
    public boolean userApp;
    public boolean selected;
    /** Bytes the app takes: code, data and cache. */
    public long size;
    /**
     * Kept beside the byte count size and set separately from it.
     */
    public String appSize;
    public long installTime;
    public long lastUsedTime;
    public int useCount;

    public AppInfo() {
    }

    /**
     * The lock-list form sets only icon, label and package. Sizes, times and counts stay 0, and
     * the flags stay false.
     */
    public AppInfo(Drawable icon, String label, String packageName) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }
}
