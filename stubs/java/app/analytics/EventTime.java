// Minimal type for library code in app/work/ActionRunnable and CallbackTask that no job runs.
package app.analytics;

public final class EventTime {
}
