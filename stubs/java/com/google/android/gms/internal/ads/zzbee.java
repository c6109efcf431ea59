// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package com.google.android.gms.internal.ads;

public final class zzbee {
    public static zzbee zza;

    public Object zze() {
        return null;
    }
}
