// Stand-in for androidx.media3:media3-common (AAR only here): the constants the app and the
// player stand-in use.
package androidx.media3.common;

public final class C {
    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** The track is selected when nothing else is asked for. */
    public static final int SELECTION_FLAG_DEFAULT = 1;

    private C() {
    }
}
