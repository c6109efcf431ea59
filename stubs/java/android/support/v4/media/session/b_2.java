// Minimal type for library code in app/work/ActionRunnable and CallbackTask (the emoji loader callback) that the app never runs.
package android.support.v4.media.session;

import app.emojidata.MetadataRepo;

public class b_2 {
    public void onLoaded(MetadataRepo metadataRepo) {
    }

    public void onFailed(Throwable throwable) {
    }
}
