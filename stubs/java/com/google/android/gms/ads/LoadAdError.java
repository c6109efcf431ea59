// Stand-in for com.google.android.gms:play-services-ads (AAR only here): LoadAdError.
package com.google.android.gms.ads;

/** Why an ad load failed. Every load here fails with AdRequest.ERROR_CODE_NO_FILL. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
