// Stand-in for androidx.core:core (AAR only here): content.res.ResourcesCompat.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

/** Resource helpers, answered by the framework (API 26+). */
public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
