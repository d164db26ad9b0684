/*
 * A request id is valid when it is neither null nor empty.
 */
package internal;

import android.text.TextUtils;

/**
 * Checks request ids.
 */
public final class RequestIds {
    private RequestIds() {
    }

    public static boolean isValid(String requestId) {
        return !TextUtils.isEmpty(requestId);
    }
}
