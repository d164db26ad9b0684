/*
 * Volley error listener for a URL load. It logs a warning naming the URL and the error, then sets
 * the result holder to null.
 */
package app.ads3;

import app.media.player.AdsBaseLogger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UrlLoadErrorListener implements Response.ErrorListener {
    public final ResponseResult callback;
    public final String url;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        AdsBaseLogger.logWarning("Failed to load URL: " + this.url + "\n" + error.toString());
        this.callback.set(null);
    }

    public UrlLoadErrorListener(String str, ResponseResult result) {
        this.url = str;
        this.callback = result;
    }
}
