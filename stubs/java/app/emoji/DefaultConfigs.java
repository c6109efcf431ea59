// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.emoji;

import android.content.Context;

import androidx.emoji2.text.g_2;

public final class DefaultConfigs {
    public static g_2 create(Context context) {
        return null;
    }
}
