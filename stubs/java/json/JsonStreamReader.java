// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package json;

public final class JsonStreamReader {
}
