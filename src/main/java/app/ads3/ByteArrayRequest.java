/*
 * Volley request that sends an optional raw byte body with optional headers. It decodes the
 * response bytes into a String using the charset named in Content-Type. Volley calls
 * parseNetworkResponse to build that String together with its cache entry. It later calls
 * deliverResponse, which hands the String first to the tracker and then to the result holder.
 */
package app.ads3;

import app.media.player.ResponseTracker;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteArrayRequest extends Request {
    public final byte[] body;
    public final ResponseResult callback;
    /**
     * Guards the read of callback in deliverResponse.
     */
    public final Object lock = new Object();
    public final Map headers;
    public final ResponseTracker responseListener;

    @Override // com.android.volley.Request
    public final void deliverResponse(Object obj) {
        // The tracker sees the response before the result holder is set.
        String str = (String) obj;
        this.responseListener.onResponse(str);
        ResponseResult result;
        synchronized (this.lock) {
            result = this.callback;
        }
        result.set(str);
    }

    @Override // com.android.volley.Request
    public final byte[] getBody() {
        byte[] bArr = this.body;
        if (bArr == null) {
            return null;
        }
        return bArr;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        // A null header map reaches Volley as an empty map, not as null.
        Map map = this.headers;
        if (map == null) {
            return Collections.emptyMap();
        }
        return map;
    }

    public ByteArrayRequest(int method, String url, ResponseResult result, Response.ErrorListener errorListener, byte[] body, Map headers, ResponseTracker tracker) {
        super(method, url, errorListener);
        this.body = body;
        this.headers = headers;
        this.responseListener = tracker;
        this.callback = result;
    }

    @Override // com.android.volley.Request
    public final Response parseNetworkResponse(NetworkResponse response) {
        String str;
        try {
            byte[] data = response.data;
            Map responseHeaders = response.headers;
            // ISO-8859-1 is the HTTP default charset, used when Content-Type is absent or names no
            // charset.
            String charset = "ISO-8859-1";
            if (responseHeaders != null) {
                String contentType = (String) responseHeaders.get("Content-Type");
                if (contentType != null) {
                    // Only the parameters after the media type are scanned. For "text/html;
                    // charset=UTF-8", the second part trims to "charset=UTF-8" and splits into
                    // [charset, UTF-8], so UTF-8 is used. Both the header name and the parameter
                    // name must match case exactly, and the first charset parameter wins.
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; i++) {
                        String[] pair = params[i].trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            str = new String(data, charset);
        } catch (UnsupportedEncodingException unused) {
            byte[] bArr = response.data;
            str = new String(bArr);
        }
        // Cache metadata comes from the response headers, so Volley can cache the decoded string.
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        return Response.success(str, entry);
    }
}
