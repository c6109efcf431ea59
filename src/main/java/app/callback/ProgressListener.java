package app.callback;

/** Told each step of a caption animation: the progress so far, and whether it is the last. */
public interface ProgressListener {
    void onProgress(float progress, boolean finished);
}
