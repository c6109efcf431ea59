// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.graphics;

import android.view.SurfaceControl;

public final class Transactions {
    public static SurfaceControl.Transaction create() {
        return null;
    }
}
