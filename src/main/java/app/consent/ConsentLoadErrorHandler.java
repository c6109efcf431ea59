package app.consent;

import android.util.Log;

import app.subtitle.listeners.MainActionRunnable;

/**
 * A failed form load is logged and then onDone runs, so the flow continues.
 */
public final class ConsentLoadErrorHandler implements P4.a_2 {
    public final Runnable onDone;

    public ConsentLoadErrorHandler(MainActionRunnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void g(C0.o_2 error) {
        Log.e("ConsentManager", "Load form error: " + error.v);
        onDone.run();
    }
}
