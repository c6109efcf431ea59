package app.consent;

import android.util.Pair;

/**
 * The preview's continuation: the video's size once read, then, through VideoProcessor.showAd,
 * what runs once the ad is over or at once when there is none.
 */
public interface DimensionsCallback2 {
    /** pair holds the width and the height as Integers, or is null when they could not be read. */
    void onDimensionsReady(Pair pair);

    void onFinished();
}
