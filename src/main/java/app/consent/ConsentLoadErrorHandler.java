/*
 * Handles a failed consent form load by logging the error message under the "ConsentManager" tag.
 * It then runs onDone, so the flow goes on without showing a form.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.subtitle.listeners.MainActionRunnable;

public final class ConsentLoadErrorHandler implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Runnable onDone;

    public ConsentLoadErrorHandler(MainActionRunnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        Log.e("ConsentManager", "Load form error: " + error.getMessage());
        onDone.run();
    }
}
