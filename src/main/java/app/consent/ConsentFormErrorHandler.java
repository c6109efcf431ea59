package app.consent;

import android.util.Log;

import app.subtitle.listeners.MainActionRunnable;

public final class ConsentFormErrorHandler {
    public final Runnable onDone;

    public ConsentFormErrorHandler(MainActionRunnable onDone) {
        this.onDone = onDone;
    }

    /**
     * A null error skips only the log line; onDone always runs.
     */
    public final void showError(C0.o_2 error) {
        if (error != null) {
            Log.e("ConsentManager", "Form error: " + error.v);
        }
        onDone.run();
    }
}
