// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 2) that the app never runs.
package F;

import android.content.Context;

public class b_2 {
    public static <T> T b(Context context, Class<T> serviceClass) {
        return null;
    }
}
