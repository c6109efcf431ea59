// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package pathdata;

public final class PathParser {
    public static PathNode[] parsePathData(String pathData) {
        return null;
    }
}
