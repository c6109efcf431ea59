package app.text;

/**
 * A highlighted character range [start, end) of the caption text.
 */
public final class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
