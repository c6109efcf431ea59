// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package platform;

import android.content.Context;
import android.util.TypedValue;

public final class CompatUtils {
    public static TypedValue resolveTypedValue(Context context, int attr) {
        return null;
    }
}
