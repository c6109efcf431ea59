// Minimal type for library code in app/work/ActionRunnable and CallbackTask (the emoji loader callback) that the app never runs.
package android.support.v4.media.session;

import app.emojidata.FontLoader;

public class b_2 {
    public void onLoaded(FontLoader loader) {
    }

    public void onFailed(Throwable throwable) {
    }
}
