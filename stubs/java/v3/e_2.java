// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that no job runs.
package v3;

import android.util.JsonWriter;

import java.io.IOException;

public interface e_2 {
    void g(JsonWriter jsonWriter) throws IOException;
}
