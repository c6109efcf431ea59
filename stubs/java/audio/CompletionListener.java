// Minimal type for library code in app/subtitle/style/SubtitleStyleOrRelease.java that the app never runs.
package audio;

public interface CompletionListener {
}
