// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package ranges;

public class NumberProgression {
    public int last;
}
