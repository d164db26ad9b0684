package model;

import android.graphics.drawable.Drawable;

/**
 * One junk entry: an app cache or a running process (key = package name) or a file (key = its
 * absolute path). Entries start ticked.
 */
public final class AppChildItem {
    public String packageName;
    public String path;
    public String label;
    public Drawable icon;
    public long size;
    public boolean checked = true;
    public int pid;
    public String processName;

    public AppChildItem(String key, String label, Drawable icon, long size) {
        // One key fills both fields. Read packageName for apps and processes, and path for files.
        this.packageName = key;
        this.path = key;
        this.label = label;
        this.icon = icon;
        this.size = size;
    }
}
