package core;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shared utilities of the ads layer; {@link #json} turns maps into JSON.
 */
public final class AdsUtilities {
    public static final AdsUtilities instance = new AdsUtilities();

    public final Json json = new Json();

    public static final class Json {
        /** Lists among the values become JSON arrays. */
        public JSONObject toJsonObject(Map map) {
            // On Android a null key makes this constructor throw NullPointerException.
            return new JSONObject(map);
        }
    }
}
