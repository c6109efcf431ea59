// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.graphics;

import android.view.SurfaceControl;

public final class Transactions {
    public static SurfaceControl.Transaction create() {
        return null;
    }
}
