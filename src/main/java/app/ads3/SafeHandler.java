/*
 * Handler on a given looper that handles message failures in two layers. handleMessage catches any
 * Exception, reports it to the shared error reporter and carries on. processMessage may send any
 * Throwable to a crash reporter, controlled by a flag, and then rethrows it.
 */
package app.ads3;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.media.player.BaseAdHandler;
import app.media.player.HandlerFlags;

import core.AdServices;

import crash.CrashReporter;

public final class SafeHandler extends BaseAdHandler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            AdServices.instance.errorReporter.report(e, "AdMobHandler.handleMessage");
        }
    }

    @Override // app.media.player.BaseAdHandler
    public final void processMessage(Message message) {
        try {
            super.processMessage(message);
        } catch (Throwable th) {
            // Crash reporting needs the reporter's context. If it is null, the throwable is only
            // rethrown.
            Context context = AdServices.instance.errorReporter.context;
            if (context != null) {
                boolean reportEnabled;
                // Reading the flag can throw IllegalStateException, in which case crash reporting
                // is treated as off.
                try {
                    reportEnabled = ((Boolean) HandlerFlags.reportCrashes.get()).booleanValue();
                } catch (IllegalStateException unused) {
                    reportEnabled = false;
                }
                if (reportEnabled) {
                    CrashReporter.report(context, th);
                }
            }
            // Rethrown after reporting, so the caller still sees the failure.
            throw th;
        }
    }
}
