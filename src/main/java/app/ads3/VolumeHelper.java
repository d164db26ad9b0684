/*
 * Reports the music stream volume as a fraction from 0 to 1. It also holds a muted flag and a
 * volume level, both read under the object's lock.
 */
package app.ads3;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeHelper {
    public boolean muted = false;
    public float volume = 1.0f;

    public static float getSystemVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        if (audioManager == null) {
            return 0.0f;
        }
        // Stream 3 is AudioManager.STREAM_MUSIC. For example, a volume of 7 out of a maximum of 15
        // gives about 0.467.
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int streamVolume = audioManager.getStreamVolume(3);
        // A zero maximum returns 0 instead of dividing by zero.
        if (streamMaxVolume == 0) {
            return 0.0f;
        }
        return ((float) streamVolume) / ((float) streamMaxVolume);
    }

    public final synchronized boolean isMuted() {
        return this.muted;
    }

    public final float getVolume() {
        synchronized (this) {
            // A negative stored volume reads as full volume, 1.0.
            if (this.volume < 0.0f) {
                return 1.0f;
            }
            return this.volume;
        }
    }
}
