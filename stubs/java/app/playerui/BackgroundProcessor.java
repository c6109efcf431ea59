// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.playerui;

import android.window.SurfaceSyncGroup;

public final class BackgroundProcessor {
    public SurfaceSyncGroup syncGroup;
}
