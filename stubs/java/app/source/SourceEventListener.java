// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.source;

public interface SourceEventListener {
    void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData data);
}
