package app.media.player;

import java.nio.ByteBuffer;

/**
 * Holds one sample read out of a {@link SampleQueue}: its flags, crypto info, data and any
 * supplemental data.
 */
public final class SampleBuffer {
    public final SampleCryptoInfo cryptoInfo = new SampleCryptoInfo();
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public int flags;

    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set, so a combined mask needs all of its bits.
        return (flags & flag) == flag;
    }

    /** Makes sure data has room for length more bytes, keeping what it holds. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            // A new buffer is exactly length bytes, with position 0.
            data = ByteBuffer.allocate(length);
            return;
        }
        int position = data.position();
        if (data.capacity() - position >= length) {
            return;
        }
        // Bytes written plus length: position 100 and length 50 give 150.
        ByteBuffer newData = ByteBuffer.allocate(position + length);
        // Flip so put copies bytes 0 to position; newData's position then follows them.
        data.flip();
        newData.put(data);
        data = newData;
    }
}
