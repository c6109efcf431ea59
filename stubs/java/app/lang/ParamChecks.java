// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.lang;

public final class ParamChecks {
    public static void checkNotNull(Object value, String name) {
    }
}
