/*
 * Listens to the preview screen's banner: a finished load calls PreviewActivity.hideLoading, so
 * the banner takes the loading view's place.
 */
package app.consent;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.fenletia.vidsubtitle.activities.PreviewActivity;

/**
 * The preview's banner: once loaded it takes the loading animation's place.
 */
public final class AdLoadCallback extends AdListener {
    public final PreviewActivity activity;

    public AdLoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.hideLoading();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load is only logged, and the loading view stays as it was.
        Log.d(activity.TAG, "Banner not loaded: " + error.getMessage());
    }
}
