package app.ads3;

/**
 * A string and an int read from a parcel by {@link ParcelableCreator}.
 */
public final class StringIntPair {
    /**
     * Both fields are final, so a pair never changes after it is read.
     */
    public final String text;
    public final int value;

    public StringIntPair(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
