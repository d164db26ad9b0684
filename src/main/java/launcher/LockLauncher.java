package launcher;

import android.app.Activity;
import android.content.Intent;

import helper.PreferenceHelper;

/**
 * Goes on from the pattern or passcode screen into the app lock: the welcome list until it has
 * been passed once (isFirstLockUt), the lock list after that.
 */
public final class LockLauncher {
    static final String ACTIVITIES = "com.fenvaro.tools.applock.activity.";

    public static void start(Activity activity) {
        // Unset reads false, so a user who has never passed the welcome sees it first.
        boolean welcomed = new PreferenceHelper(activity).getBoolean("isFirstLockUt");
        activity.startActivity(new Intent().setClassName(activity, ACTIVITIES + (welcomed ? "LockInfoActivity" : "WelcomeLockActivity")));
        // finish, so Back does not return to the pattern or passcode screen.
        activity.finish();
    }
}
