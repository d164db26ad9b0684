package app.media.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a record into JSON.
 */
public interface uz {
    JSONObject g(Object source) throws JSONException;
}
