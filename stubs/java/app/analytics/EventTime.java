// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package app.analytics;

public final class EventTime {
}
