package app.ads3;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed with the text a request delivers, or with null when it fails.
 */
public final class ResponseResult extends AbstractFuture<Object> {
    /**
     * AbstractFuture.set is protected, and this override makes it public so a request can complete
     * the future.
     */
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
