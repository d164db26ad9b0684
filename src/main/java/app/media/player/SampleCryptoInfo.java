/*
 * Mutable per-sample crypto values, each instance with its own framework CryptoInfo. patternHolder
 * is null below API 24, so callers must check it before setting a pattern.
 */
package app.media.player;

import android.media.MediaCodec;

/**
 * Crypto information of a sample, mirrored into the framework's {@link MediaCodec.CryptoInfo}.
 */
public final class SampleCryptoInfo {
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;
    public int encryptedBlocks;
    public int clearBlocks;
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
    /**
     * Fields initialize in declaration order, so frameworkCryptoInfo is already set when the
     * holder is built; swapping the two lines would pass null.
     */
    public final PatternHolder patternHolder =
            PlatformUtil.SDK_INT >= 24 ? new PatternHolder(frameworkCryptoInfo) : null;
}
