package app.text;

/**
 * Told when an editor task fails, and of the export's progress and end.
 */
public interface ErrorListener {
    void onError(String errorMessage);

    /**
     * Export progress on the editor's 0..200 scale; called off the main thread.
     */
    void onExportProgress(int progress);

    /**
     * The exported video is written to path; called off the main thread.
     */
    void onExportFinished(String path);
}
