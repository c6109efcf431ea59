// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package parsing;

import java.util.ArrayList;

public final class KeyframesParser {
    public static ArrayList parse(Object reader, Object composition, float scale, Object valueParser, boolean isDp) {
        return null;
    }
}
