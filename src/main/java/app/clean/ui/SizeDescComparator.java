/*
 * Orders AppItem entries by size, from largest to smallest.
 */
package app.clean.ui;

import java.util.Comparator;

import model.AppItem;

/**
 * Long.compare avoids the overflow that subtracting two long values could cause. For example,
 * sizes 10 and 30 sort as 30, then 10.
 */
public final class SizeDescComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Largest items first
        return Long.compare(((AppItem) obj2).size, ((AppItem) obj).size);
    }
}
