// Stand-in for androidx.activity:activity (AAR only here): OnBackPressedCallback.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

/** A back handler; only enabled callbacks take a back press. */
public abstract class OnBackPressedCallback {
    private boolean enabled;
    final List<Runnable> cancellables = new ArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Removes this callback from every dispatcher it was added to. */
    public final void remove() {
        for (Runnable cancellable : new ArrayList<>(cancellables)) {
            cancellable.run();
        }
    }

    public abstract void handleOnBackPressed();
}
