package app.text;

/**
 * Told when an editor task fails.
 */
public interface ErrorListener {
    void onError(String errorMessage);
}
