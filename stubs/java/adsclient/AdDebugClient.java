// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package adsclient;

import android.content.Context;

import concurrent.PendingResult;

public final class AdDebugClient {
    public AdDebugClient(Context context) {
    }

    public PendingResult updateEnablement() {
        return null;
    }
}
