package app.media.player;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;

/**
 * A future that takes the result of {@link #delegate} unless its {@link #timer} fires first.
 */
public final class TimeoutTask extends AbstractFuture<Object> {
    public ListenableFuture delegate;
    public Delayed timer;

    public TimeoutTask(ListenableFuture delegate) {
        this.delegate = delegate;
    }

    public void forwardResult(ListenableFuture result) {
        // Takes on whatever result settles to: a value, a failure or a cancellation.
        setFuture(result);
    }

    public void failWith(Throwable failure) {
        // Has no effect if the future has already finished.
        setException(failure);
    }
}
