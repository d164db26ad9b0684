/*
 * Runnable whose behavior depends on kind. Kind 0 shows the controller's dialog. Kind 1 reports a
 * signal-collection timeout with code 3 while holding the collector's lock. Any other value times
 * out a TimeoutTask: if the delegate future is already done, its result is forwarded. Otherwise
 * the task fails with a FutureTimeoutException and the delegate is cancelled.
 */
package app.ads3;

import app.media.player.FutureTimeoutException;
import app.media.player.SignalCollector;
import app.media.player.TimeoutTask;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    /**
     * In the timeout branch this is cleared once a delegate is found, so a later run finds no task
     * and does nothing.
     */
    public Object target;

    public TimeoutRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                DialogController controller = (DialogController) this.target;
                controller.showDialog(controller.context);
                return;
            case 1:
                SignalCollector collector = (SignalCollector) this.target;
                synchronized (collector) {
                    collector.reportFailure("Signal collection timeout.", 3);
                }
                return;
            default:
                TimeoutTask task = (TimeoutTask) this.target;
                if (task != null) {
                    ListenableFuture delegate = task.delegate;
                    if (delegate != null) {
                        this.target = null;
                        // If the delegate finished before the timer fired, its result is passed on
                        // and nothing is cancelled.
                        if (delegate.isDone()) {
                            task.forwardResult(delegate);
                            return;
                        }
                        try {
                            Delayed delayed = task.timer;
                            // The timer is cleared before the message is built and the task fails.
                            task.timer = null;
                            String str = "Timed out";
                            try {
                                if (delayed != null) {
                                    // getDelay turns negative once the scheduled time has passed,
                                    // so its absolute value shows how late this ran. For example,
                                    // a delay of -25 ms gives "Timed out (timeout delayed by 25 ms
                                    // after scheduled time)". Lateness of up to 10 ms is left out
                                    // of the message.
                                    long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                    if (abs > 10) {
                                        str = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                    }
                                }
                                // Appends the delegate's toString so the message says what timed
                                // out.
                                str = str + ": " + delegate;
                            } finally {
                                // This finally makes the task fail even if building the message
                                // throws. The outer finally then cancels the delegate with
                                // interruption in every case.
                                task.failWith(new FutureTimeoutException(str));
                            }
                        } finally {
                            delegate.cancel(true);
                        }
                    }
                }
                return;
        }
    }
}
