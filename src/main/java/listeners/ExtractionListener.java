package listeners;

/**
 * The screen TranscriptionCallback reports an audio extraction's end to: the preview.
 */
public interface ExtractionListener {
}
