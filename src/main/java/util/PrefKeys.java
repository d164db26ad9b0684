package util;

import java.io.File;
import java.io.IOException;

public final class PrefKeys {
    /** Folder of the intruder photos, set when the list binds. */
    public static String IMAGE_DIR;

    /**
     * A missing file is not an error; only a failed delete of an existing file throws.
     */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
