package app.media.player;

import java.util.Map;

/**
 * One ad request with its signals and the response it got.
 */
public final class AdRequestRecord {
    public final AdResponse response;
    public final String signals;
    public final AdRequest request;

    /**
     * Each field is set once and stored exactly as passed, with no null checks.
     */
    public AdRequestRecord(AdResponse response, String signals, AdRequest request) {
        this.response = response;
        this.signals = signals;
        this.request = request;
    }

    /** Response code, headers, body and latency in milliseconds. */
    public static final class AdResponse {
        public final int code;
        /**
         * A raw Map; key and value types are up to whoever builds the record.
         */
        public final Map headers;
        public final String body;
        /**
         * Measured in milliseconds.
         */
        public final long latencyMs;

        public AdResponse(int code, Map headers, String body, long latencyMs) {
            this.code = code;
            this.headers = headers;
            this.body = body;
            this.latencyMs = latencyMs;
        }
    }

    /** Base URL, post body, request URL and flags. */
    public static final class AdRequest {
        public final String baseUrl;
        public final String postBody;
        public final String url;
        public final String flags;

        public AdRequest(String baseUrl, String postBody, String url, String flags) {
            this.baseUrl = baseUrl;
            this.postBody = postBody;
            this.url = url;
            this.flags = flags;
        }
    }
}
