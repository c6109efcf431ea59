package callbacks;

/**
 * Told by the upload's response callback, on the main thread, how the transcription ended.
 */
public interface TranscriptionListener {
    /** json is the service's verbose_json answer. */
    void onTranscriptionReady(String json);

    void showErrorDialog(String errorMessage);
}
