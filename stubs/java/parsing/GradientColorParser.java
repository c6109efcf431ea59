// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package parsing;

public final class GradientColorParser {
    public int pointCount;
}
