package app.media.player;

/**
 * Wraps a byte array and reads big-endian values from it.
 */
public final class ParsableBytes {
    public byte[] data;
    private int position;

    public ParsableBytes(int limit) {
        data = new byte[limit];
    }

    /** Makes room for at least limit bytes and moves back to the start. */
    public void reset(int limit) {
        // Grows only; a larger old array is kept, so data.length may exceed limit.
        if (data.length < limit) {
            data = new byte[limit];
        }
        position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedShort() {
        // Big-endian: bytes 0x12, 0x34 read as 0x1234 = 4660.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Reads an unsigned int that must fit a signed int. */
    public int readUnsignedIntToInt() {
        int result = (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
        // Values of 2^31 or more set the sign bit; bytes 0x80,0,0,0 end up here.
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        }
        return result;
    }
}
