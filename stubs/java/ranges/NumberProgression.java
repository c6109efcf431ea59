// Minimal type for library code in app/consent/MediaUtils.java that no job runs.
package ranges;

public class NumberProgression {
    public int last;
}
