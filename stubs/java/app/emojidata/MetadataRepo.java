// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.emojidata;

import android.graphics.Typeface;

public final class MetadataRepo {
    public MetadataRepo(Typeface typeface, Object metadata) {
    }
}
