// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.startup;

import android.content.Context;

public final class BackgroundEmojiLoader {
    public Context context;
}
