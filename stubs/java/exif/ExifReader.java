// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package exif;

import java.io.InputStream;
import java.nio.ByteOrder;

public final class ExifReader {
    public ByteOrder byteOrder;

    public ExifReader(InputStream inputStream) {
    }

    public ExifAttribute getAttribute(String tag) {
        return null;
    }
}
