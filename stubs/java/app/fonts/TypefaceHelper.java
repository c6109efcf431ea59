// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import app.fontrequest.FontResult;

import java.nio.MappedByteBuffer;

public final class TypefaceHelper {
    public static TypefaceHelper instance;

    public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
        return null;
    }

    public static MappedByteBuffer mapFile(Uri uri, Context context) {
        return null;
    }
}
