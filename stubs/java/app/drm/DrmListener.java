// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.drm;

import app.source.PeriodId;

public interface DrmListener {
    void onDrmError(int windowIndex, PeriodId periodId, Exception error);
}
