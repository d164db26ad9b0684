package helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import cache.AppLockCache;

/**
 * The per-package lock flags: LOCK_APP (package to locked, every listed app), APPS (locked
 * packages), RE_LOCK_APP and RE_LOCK_APP_TIME (last unlock); group flags such as "Common" live in
 * the settings file.
 */
public class LockInfoStore {
    public final Context context;
    public final SharedPreferences settingsPrefs;
    public final SharedPreferences appPrefs;
    /**
     * One editor is shared by lock, unlock and register. Each commit writes synchronously before
     * it returns.
     */
    public final SharedPreferences.Editor appEditor;
    /** Packages of the "Common" group; none are put there apart from the group flag. */
    public final Set<String> commonPackages = new HashSet<>();

    public LockInfoStore(Context context) {
        this.context = context.getApplicationContext();
        settingsPrefs = new PreferenceHelper(this.context).prefs;
        appPrefs = prefs("LOCK_APP");
        appEditor = appPrefs.edit();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isLocked(String packageName) {
        return AppLockCache.isLocked(context, packageName);
    }

    public void lock(String packageName) {
        // Each change drops the cache, so isLocked stops answering from the old state.
        AppLockCache.invalidate();
        // A new lock clears the package's re-lock flag.
        prefs("RE_LOCK_APP").edit().putBoolean(packageName, false).commit();
        appEditor.putBoolean(packageName, true).commit();
        prefs("APPS").edit().putBoolean(packageName, true).commit();
    }

    public void unlock(String packageName) {
        AppLockCache.invalidate();
        // Unlocking removes the package from APPS but keeps it in LOCK_APP as false, so it stays
        // listed.
        prefs("APPS").edit().remove(packageName).commit();
        appEditor.putBoolean(packageName, false).commit();
    }

    /** Lists the package (unlocked) when it has no flag yet, so "lock all" reaches it. */
    public void register(String packageName) {
        // Only a package with no flag yet is written; an existing true or false is kept.
        if (!appPrefs.contains(packageName)) {
            AppLockCache.invalidate();
            appEditor.putBoolean(packageName, false).commit();
        }
    }

    public void enableGroup(String group) {
        AppLockCache.invalidate();
        settingsPrefs.edit().putBoolean(group, true).commit();
    }

    public void disableGroup(String group) {
        AppLockCache.invalidate();
        settingsPrefs.edit().putBoolean(group, false).commit();
    }

    /** Records when the package was last let through its lock screen. */
    public void recordUnlock(String packageName) {
        // Wall-clock milliseconds, so a change to the device clock moves this value.
        prefs("RE_LOCK_APP_TIME").edit().putLong(packageName, System.currentTimeMillis()).commit();
    }

    public void markUnlocked(String packageName) {
        recordUnlock(packageName);
    }
}
