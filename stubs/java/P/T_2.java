// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java and app/subtitle/listeners/ViewActionTask (kind 2) that the app never runs.
package P;

import android.view.View;

import java.util.WeakHashMap;

/** The ViewCompat internals that the library bodies touch. */
public final class T_2 {
    public static WeakHashMap a;

    public static void notifyViewAccessibilityStateChangedIfNeeded(View view, int changeType) {
    }

    public static void removeActionWithId(View view, int actionId) {
    }

    public static void replaceAccessibilityAction(View view, Q.e_2 action, J1.k_2 command) {
    }
}
