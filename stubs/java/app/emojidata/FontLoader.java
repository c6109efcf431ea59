// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.emojidata;

import android.graphics.Typeface;

public final class FontLoader {
    public FontLoader(Typeface typeface, Object metadata) {
    }
}
