// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package http;

public final class HeaderList {
    public HeaderList(String[] namesAndValues) {
    }

    public String get(String name) {
        return null;
    }
}
