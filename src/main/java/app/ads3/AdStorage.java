/*
 * Storage contract for ad state. It holds request and session counters, timestamps for the last
 * update, the last request and the session start, and ready, enabled and synced flags. It also
 * holds a version code, a JSON config, keyed string values, URLs and app settings. The
 * implementing class decides where these values are kept.
 */
package app.ads3;

import app.media.player.AppSettingsInfo;

import org.json.JSONObject;

public interface AdStorage {
    int getRequestCount();

    int getSessionCount();

    void setRequestCount(int count);

    void setSessionCount(int count);

    void setReady(boolean ready);

    JSONObject getConfig();

    void setEnabled(boolean enabled);

    void setVersionCode(int versionCode);

    void clear();

    void putEntry(String key, String value, boolean flag);

    void setSynced(boolean synced);

    void setAttemptCount(int count);

    boolean isEnabled();

    long getLastUpdateTime();
    void setLastUpdateTime(long time);
    long getLastRequestTime();
    void setLastRequestTime(long time);
    long getSessionStart();
    void setSessionStart(long time);
    String getValue(String key);

    int getVersionCode();

    void putUrl(String key, String url);

    AppSettingsInfo getAppSettings();
}
