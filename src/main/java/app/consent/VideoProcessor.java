package app.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import consent.AdContentCallback;

/**
 * The app's ad manager, one per process: an interstitial shown before the editor opens (start,
 * showAd) and a rewarded ad that unlocks an export (ad, loadAd, loadAndShow). Loads and shows run
 * on the main thread. A flow whose ad is not loaded goes on at once.
 */
public final class VideoProcessor {
    /** The ads SDK's published test units. */
    public static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String REWARDED_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private static final String TAG = "VideoProcessor";
    private static VideoProcessor instance;

    public final Context context;
    /** The loaded rewarded ad, or null. */
    public RewardedAd ad;
    /** The loaded interstitial, or null. */
    public InterstitialAd interstitialAd;

    private VideoProcessor(Context context) {
        this.context = context;
    }

    public static synchronized VideoProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProcessor(context.getApplicationContext());
        }
        return instance;
    }

    /** Starts the ads SDK; called once consent allows ads. */
    public void initialize() {
        MobileAds.initialize(context);
    }

    /** Preloads the interstitial and the rewarded ad. */
    public void load() {
        loadInterstitial();
        loadAd();
    }

    private void loadInterstitial() {
        InterstitialAd.load(context, INTERSTITIAL_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                interstitialAd = loaded;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                Log.d(TAG, "Interstitial not loaded: " + error.getMessage());
            }
        });
    }

    /** Loads the rewarded ad into ad. */
    public void loadAd() {
        RewardedAd.load(context, REWARDED_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                ad = loaded;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad = null;
                Log.d(TAG, "Rewarded ad not loaded: " + error.getMessage());
            }
        });
    }

    /** Shows the interstitial, then runs callback; without one, runs it at once. */
    public void start(Activity activity, DimensionsCallback callback) {
        showInterstitial(activity, callback::onComplete);
    }

    /** Shows the interstitial, then runs callback.onFinished; without one, runs it at once. */
    public void showAd(Activity activity, DimensionsCallback2 callback) {
        showInterstitial(activity, callback::onFinished);
    }

    /**
     * Loads a rewarded ad and shows it; the listener gets the reward. When none loads, the listener
     * is called at once with no reward item, so the flow goes on.
     */
    public void loadAndShow(Activity activity, OnUserEarnedRewardListener listener) {
        RewardedAd.load(context, REWARDED_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                ad = loaded;
                loaded.setFullScreenContentCallback(new AdContentCallback(VideoProcessor.this));
                loaded.show(activity, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ad = null;
                Log.d(TAG, "Rewarded ad not loaded: " + error.getMessage());
                listener.onUserEarnedReward(null);
            }
        });
    }

    private void showInterstitial(Activity activity, Runnable next) {
        InterstitialAd shown = interstitialAd;
        if (shown == null) {
            next.run();
            return;
        }
        // An interstitial shows once; the next one is loaded when it closes.
        interstitialAd = null;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitial();
                next.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                loadInterstitial();
                next.run();
            }
        });
        shown.show(activity);
    }
}
