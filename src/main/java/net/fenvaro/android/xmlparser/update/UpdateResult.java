package net.fenvaro.android.xmlparser.update;

/**
 * A release listed in the store: the package to open and its version.
 */
public class UpdateResult {
    public final String newPackageName;
    /**
     * versionCode decides whether the release is offered; versionName goes into the dialog's
     * message.
     */
    public final long versionCode;
    public final String versionName;

    public UpdateResult(String newPackageName, long versionCode, String versionName) {
        this.newPackageName = newPackageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}
