package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;

import clean.phonecleaner.R;

/**
 * The app lock's settings, all in the one "Setting" preferences file whatever name a caller
 * uses for this helper.
 */
public class PreferenceHelper {
    /**
     * Every accessor reads and writes this one file.
     */
    public final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
    }

    /**
     * Unset booleans read false and unset ints read 0.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    /** Unset strings read as "". */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String get(String key) {
        return getString(key);
    }

    /**
     * apply writes to disk in the background, but a later read through this helper sees the value
     * at once.
     */
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Boolean and Integer keep their type. Anything else is stored as its String.valueOf text, so
     * a Long becomes a string and null becomes "null".
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }

    /** Vibration and fingerprint are on until switched off; every other switch starts off. */
    private boolean switchValue(String key) {
        // A missing key falls back to the per-key default; a stored false always wins.
        return getBoolean(key, "vibration".equals(key) || "fingerprint".equals(key));
    }

    /** Shows the stored state of a switch. */
    public void bindSwitch(String key, ImageButton button) {
        button.setBackgroundResource(switchValue(key) ? R.mipmap.home_button_turn_on : R.mipmap.home_button_turn_off);
    }

    /** Flips a switch, stores it and shows it. */
    public void toggleSetting(String key, ImageButton button) {
        // Flips the effective value, so the first tap on an unset vibration switch stores false.
        putBoolean(key, !switchValue(key));
        bindSwitch(key, button);
    }
}
