/*
 * Keeps a single Pattern and reuses it for every call. SampleCryptoInfo makes a holder only on API
 * 24 or later, where the framework has CryptoInfo.Pattern.
 */
package app.media.player;

import android.media.MediaCodec;

/**
 * Sets the encryption pattern on a framework crypto info (API 24 and above).
 */
public final class PatternHolder {
    private final MediaCodec.CryptoInfo frameworkCryptoInfo;
    private final MediaCodec.CryptoInfo.Pattern pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);

    public PatternHolder(MediaCodec.CryptoInfo frameworkCryptoInfo) {
        this.frameworkCryptoInfo = frameworkCryptoInfo;
    }

    public static void setPattern(PatternHolder holder, int encryptBlocks, int skipBlocks) {
        // The same Pattern object is updated on every call instead of allocating a new one per
        // sample.
        holder.pattern.set(encryptBlocks, skipBlocks);
        holder.frameworkCryptoInfo.setPattern(holder.pattern);
    }
}
