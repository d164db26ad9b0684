package app.media.player;

/**
 * Collects the signals of an ad request; a failure ends the collection with a message and code.
 */
public final class SignalCollector {
    public String failureMessage;
    public int failureCode;
    public boolean failed;

    public synchronized void reportFailure(String message, int code) {
        // Only the first failure is kept, so message and code always come from the same report.
        if (failed) {
            return;
        }
        failed = true;
        failureMessage = message;
        failureCode = code;
    }
}
