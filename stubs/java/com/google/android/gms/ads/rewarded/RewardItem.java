// Stand-in for com.google.android.gms:play-services-ads (AAR only here): RewardItem.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants; the app reads none of it. */
public interface RewardItem {
}
