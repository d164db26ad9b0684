package h6;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shared utilities of the ads layer; {@link #a} turns maps into JSON.
 */
public final class o_2 {
    public static final o_2 f = new o_2();

    public final Json a = new Json();

    public static final class Json {
        /** Lists among the values become JSON arrays. */
        public JSONObject f(Map map) {
            return new JSONObject(map);
        }
    }
}
