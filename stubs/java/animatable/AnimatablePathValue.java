// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package animatable;

import java.util.List;

public final class AnimatablePathValue {
    public AnimatablePathValue(List keyframes, int kind) {
    }
}
