// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.common;

public final class Util {
    public static int SDK_INT;
}
