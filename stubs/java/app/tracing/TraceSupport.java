// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.tracing;

public final class TraceSupport {
    public static int sdkLevel;
}
