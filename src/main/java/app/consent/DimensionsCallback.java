package app.consent;

/**
 * What runs once VideoProcessor.start's ad is over, or at once when there is none.
 */
public interface DimensionsCallback {
    void onComplete();
}
