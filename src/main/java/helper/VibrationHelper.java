/*
 * Gets the system Vibrator once and buzzes for 200 ms, choosing the API by SDK level.
 */
package helper;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short buzz for a wrong passcode.
 */
public class VibrationHelper {
    public final Vibrator vibrator;

    public VibrationHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void vibrate() {
        // If the system gave no Vibrator, vibrate does nothing.
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists from API 26, and older levels use the deprecated millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }
}
