package util;

import java.io.File;

public final class FileSizes {
    private FileSizes() {
    }

    /** Bytes of a file, or of every file under a directory. */
    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a non-directory, so its length is used instead, which is 0 when
        // missing.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
