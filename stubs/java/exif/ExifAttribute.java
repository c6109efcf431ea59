// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package exif;

import java.nio.ByteOrder;

public final class ExifAttribute {
    public int getIntValue(ByteOrder byteOrder) {
        return 0;
    }
}
