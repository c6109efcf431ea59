// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.common;

public final class Checks {
    public static void checkState(boolean expression) {
    }
}
