// Stand-in for androidx.activity:activity (AAR only here): EdgeToEdge.
package androidx.activity;

import android.graphics.Color;
import android.view.Window;

/** Lets the activity draw behind transparent system bars. */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
