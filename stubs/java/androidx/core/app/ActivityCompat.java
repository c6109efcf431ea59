// Stand-in for androidx.core:core (AAR only here): ActivityCompat.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Activity helpers, answered by the framework (API 26+). */
public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
