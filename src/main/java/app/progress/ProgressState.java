package app.progress;

/**
 * Enum values kept as ints, as the build stores them: the ordinal plus 1, with 0 for none (the
 * preview's playbackStatus, VideoInfo's backgroundStyleType and highlightBackgroundMode).
 */
public final class ProgressState {
    /** The ordinal of a stored value: 1 gives 0, 2 gives 1. */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
