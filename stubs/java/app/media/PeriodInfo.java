// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.media;

public final class PeriodInfo {
}
