// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package v3;

import android.util.JsonWriter;

import java.util.Map;

public final class f_2 {
    public static void writeHeaders(JsonWriter jsonWriter, Map headers) {
    }
}
