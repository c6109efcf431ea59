// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package app.drm;

import app.source.PeriodId;

public final class DrmDispatcher {
    public int windowIndex;
    public PeriodId periodId;
}
