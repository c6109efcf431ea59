// Stand-in for com.google.android.gms:play-services-ads (AAR only here): FullScreenContentCallback.
package com.google.android.gms.ads;

/** Events of a shown full-screen ad; the app overrides those it needs. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
