package app.progress;

/**
 * Status codes are stored as an enum's ordinal + 1 (0 stands for none).
 */
public final class ProgressState {
    /** The ordinal of a stored status code: code - 1. */
    public static int ordinalOf(int code) {
        return code - 1;
    }
}
