// Stand-in for com.google.android.gms:play-services-ads (AAR only here): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

/** The ads SDK entry point. There is no ad server here: nothing to start, and no ad ever fills. */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
