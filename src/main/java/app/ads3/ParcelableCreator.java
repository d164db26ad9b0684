package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Builds a StringIntPair from a length-delimited parcel block.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringIntPair[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        // The low 16 bits of each header are the field id. Id 1 is the string and 2 the int; other
        // ids are skipped. Absent fields stay null and 0.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        // Runs only after every field up to end has been consumed.
        ParcelReader.checkEnd(parcel, end);
        return new StringIntPair(str, i);
    }
}
