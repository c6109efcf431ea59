// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.source;

public final class PeriodId {
}
