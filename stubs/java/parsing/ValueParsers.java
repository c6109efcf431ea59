// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package parsing;

public final class ValueParsers {
    public static Object FLOAT_PARSER;
    public static Object PATH_PARSER;
    public static Object SIZE_PARSER;
    public static Object ROTATION_PARSER;
}
