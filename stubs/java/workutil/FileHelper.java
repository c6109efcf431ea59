// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package workutil;

import pathdata.PathNode;

public final class FileHelper {
    public static PathNode[] parsePathData(String pathData) {
        return null;
    }
}
