/*
 * Wraps FingerprintManagerCompat. start cancels any running listen, resets the failure count,
 * begins authentication with a fresh CancellationSignal, and then reports onStarted. System
 * results reach the one callback field, which may be null or replaced at any time through
 * setCallback. cancel, stopListening and release all end a listen through the same signal. release
 * clears the callback first, so it gets no onCancelled.
 */
package fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Listens for a fingerprint on the device's sensor and reports to one callback.
 */
@SuppressWarnings("deprecation")
public class FingerprintHelper {
    public final FingerprintManagerCompat manager;
    /** A sensor is present. */
    public final boolean available;
    public Callback callback;
    private CancellationSignal signal;
    private int failures;

    public interface Callback {
        void onStarted();

        void onCancelled();

        void onSucceeded();

        /** A finger was read but not recognised; failCount counts them since start(). */
        void onFailed(int failCount);
    }

    public FingerprintHelper(Context context) {
        manager = FingerprintManagerCompat.from(context);
        available = manager.isHardwareDetected();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** A fingerprint is enrolled. */
    public boolean isReady() {
        return manager.hasEnrolledFingerprints();
    }

    public void start() {
        // If a listen was running, the current callback gets onCancelled before onStarted for the
        // new listen.
        cancel();
        failures = 0;
        signal = new CancellationSignal();
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (callback != null) callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // Pre-increment means the first unrecognised finger reports 1 and the second
                // reports 2.
                if (callback != null) callback.onFailed(++failures);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (callback != null) callback.onCancelled();
            }
        }, null);
        if (callback != null) callback.onStarted();
    }

    public void cancel() {
        if (signal != null) {
            signal.cancel();
            // Clearing the signal makes a second cancel do nothing and report nothing.
            signal = null;
            if (callback != null) callback.onCancelled();
        }
    }

    public void stopListening() {
        cancel();
    }

    public void release() {
        callback = null;
        cancel();
    }
}
