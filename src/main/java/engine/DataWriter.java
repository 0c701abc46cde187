package engine;

import java.io.File;

/**
 * Writes one cache entry's data.
 */
public interface DataWriter {

    /** Writes to the file; false if nothing usable was written. */
    boolean write(File file);
}
