// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.compat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceCompat {
    public static void applyTransactionOnDraw(AttachedSurfaceControl surface, SurfaceControl.Transaction transaction) {
    }
}
