/*
 * Reads one value from a fixed shared-preferences file, choosing the typed getter by the runtime
 * type of defaultValue.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the splash settings from the prefs file the splash writes; the default gives the type.
 */
public final class PrefsReader {
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("music_share_date", 0);
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // A null default matches no branch and comes back as is, as does any type other than
        // String, Integer, Boolean, Float or Long.
        return defaultValue;
    }
}
