// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package checks;

public final class ParamChecks {
    public static void checkParamNotNull(Object value, String name) {
    }

    public static void checkValueNotNull(Object value, String expression) {
    }
}
