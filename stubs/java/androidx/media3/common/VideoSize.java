// Stand-in for androidx.media3:media3-common (AAR only here): the size of the video in pixels.
package androidx.media3.common;

public final class VideoSize {
    /** The size before the video is known. */
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
