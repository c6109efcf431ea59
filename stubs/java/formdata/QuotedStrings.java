// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package formdata;

public final class QuotedStrings {
    public static void appendQuoted(StringBuilder builder, String value) {
    }
}
