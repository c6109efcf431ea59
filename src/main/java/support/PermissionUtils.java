package support;

import android.content.Context;
import android.net.ConnectivityManager;

public final class PermissionUtils {
    /**
     * Whether Data Saver restricts this app's data use, so that an upload is not started.
     */
    public static boolean isRestricted(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null
                && connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
