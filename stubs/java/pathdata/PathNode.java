// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package pathdata;

import android.graphics.Path;

public final class PathNode {
    public static void toPath(PathNode[] nodes, Path path) {
    }
}
