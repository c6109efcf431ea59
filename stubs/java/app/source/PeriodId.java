// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.source;

public final class PeriodId {
}
