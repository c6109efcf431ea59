// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.fontrequest;

import android.net.Uri;

public final class FontResult {
    public int statusCode;
    public Uri uri;
}
