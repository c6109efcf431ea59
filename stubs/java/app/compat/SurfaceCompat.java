// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.compat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceCompat {
    public static void applyTransactionOnDraw(AttachedSurfaceControl surface, SurfaceControl.Transaction transaction) {
    }
}
