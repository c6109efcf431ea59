// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.io;

import java.io.InputStream;

public final class StreamUtils {
    public static void closeQuietly(InputStream stream) {
    }
}
