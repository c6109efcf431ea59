// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.startup;

import android.content.Context;

public final class BackgroundEmojiLoader {
    public Context context;
}
