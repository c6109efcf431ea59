// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package gradients;

public final class GradientColor {
    public float[] positions;

    public GradientColor withPositions(float[] positions) {
        return null;
    }
}
