// Minimal type for library code in app/work/EventPoster that the app never runs.
package app.media;

public final class VideoSizeInfo {
}
