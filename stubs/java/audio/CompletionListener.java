// Minimal type for library code in app/subtitle/style/SubtitleStyleOrRelease.java that no job runs.
package audio;

public interface CompletionListener {
}
