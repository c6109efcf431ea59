// Stand-in for com.google.android.gms:play-services-ads (AAR only here): AdRequest and its Builder.
package com.google.android.gms.ads;

/** What an ad load asks for; the app adds nothing to it. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
