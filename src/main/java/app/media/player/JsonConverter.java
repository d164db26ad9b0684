package app.media.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a record into JSON.
 */
public interface JsonConverter {
    /**
     * Throws JSONException when a value cannot be put into the object.
     */
    JSONObject toJson(Object source) throws JSONException;
}
