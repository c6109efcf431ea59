// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.metadata;

import java.nio.MappedByteBuffer;

public final class MetadataReader {
    public static Object read(MappedByteBuffer buffer) {
        return null;
    }
}
