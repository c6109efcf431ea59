// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package ranges;

public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last, int step) {
    }
}
