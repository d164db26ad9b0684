/*
 * Orders path strings by their files' modification times, newest first.
 */
package app.listing;

import java.io.File;
import java.util.Comparator;

/**
 * Newest photo first.
 */
public final class PathComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        // Comparing b before a makes the order descending; a missing file reads as 0 and sorts
        // last.
        return Long.compare(new File(b).lastModified(), new File(a).lastModified());
    }
}
