// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package v3;

import android.util.JsonWriter;

import java.io.IOException;

public interface e_2 {
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
