// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package com.google.android.gms.internal.ads;

import concurrent.PendingResult;

public final class zzbzn {
    public static void zza(PendingResult result, String name) {
    }
}
