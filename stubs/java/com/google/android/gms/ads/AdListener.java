// Stand-in for com.google.android.gms:play-services-ads (AAR only here): AdListener.
package com.google.android.gms.ads;

/** Banner events; the app overrides those it needs. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
