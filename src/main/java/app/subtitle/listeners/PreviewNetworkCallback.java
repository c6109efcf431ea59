package app.subtitle.listeners;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

/**
 * Network callback. Kind 2 is the preview's: it is told about the networks with internet
 * capability while the preview is open and logs them; an upload that loses its network fails
 * through its own callback.
 */
public final class PreviewNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;

    public PreviewNetworkCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        Log.d("PreviewActivity", "Network available: " + network);
    }

    @Override
    public void onLost(Network network) {
        Log.d("PreviewActivity", "Network lost: " + network);
    }
}
