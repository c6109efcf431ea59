// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package anim;

import android.graphics.Path;
import android.view.animation.Interpolator;

public final class InterpolatorFactory {
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return null;
    }

    public static Interpolator fromPath(Path path) {
        return null;
    }
}
