// Minimal type for library code in app/subtitle/style/SubtitleStyleOrRelease.java that no job runs.
package playback;

public final class PlaybackRequest {
}
