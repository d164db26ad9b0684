package app.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the app lock lists it.
 */
public class AppInfo {
    public final Drawable icon;
    public final String label;
    public final String packageName;

    public AppInfo(Drawable icon, String label, String packageName) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
