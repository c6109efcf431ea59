package consent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.consent.VideoProcessor;

/**
 * A rewarded ad is used once: when it closes or cannot show, the processor drops it and loads the
 * next one.
 */
public final class AdContentCallback extends FullScreenContentCallback {
    public final VideoProcessor processor;

    public AdContentCallback(VideoProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        processor.ad = null;
        processor.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        processor.ad = null;
        processor.loadAd();
    }
}
