// Stand-in for libpag's PAGFile (org.libpag), whose native decoder cannot load on the JVM: a
// composition of a fixed length that draws nothing.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    /** Length of every stand-in composition, in microseconds. */
    static final long DURATION_US = 1_000_000L;

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile();
    }

    public long duration() {
        return DURATION_US;
    }
}
