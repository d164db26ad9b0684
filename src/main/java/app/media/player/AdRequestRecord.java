package app.media.player;

import java.util.Map;

/**
 * One ad request with its signals and the response it got.
 */
public final class AdRequestRecord {
    public final AdResponse a;
    public final String b;
    public final AdRequest c;

    public AdRequestRecord(AdResponse response, String signals, AdRequest request) {
        this.a = response;
        this.b = signals;
        this.c = request;
    }

    /** Response code, headers, body and latency in milliseconds. */
    public static final class AdResponse {
        public final int a;
        public final Map b;
        public final String c;
        public final long d;

        public AdResponse(int code, Map headers, String body, long latencyMs) {
            this.a = code;
            this.b = headers;
            this.c = body;
            this.d = latencyMs;
        }
    }

    /** Base URL, post body, request URL and flags. */
    public static final class AdRequest {
        public final String b;
        public final String c;
        public final String f;
        public final String h;

        public AdRequest(String baseUrl, String postBody, String url, String flags) {
            this.b = baseUrl;
            this.c = postBody;
            this.f = url;
            this.h = flags;
        }
    }
}
