package model;

import android.graphics.drawable.Drawable;

/**
 * A running app found by the memory scan; size is its memory in bytes. Items start ticked.
 */
public final class AppItem {
    /**
     * Every field except checked starts at zero, false or null until the scan fills it.
     */
    public String name;
    public Drawable icon;
    public long size;
    public boolean checked = true;
    public boolean excluded;
    public int uid;
    public String packageName;
    public String processName;
    public int processId;
    public boolean isSystemApp;
}
