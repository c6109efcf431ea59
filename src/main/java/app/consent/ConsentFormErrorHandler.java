/*
 * Logs any error passed to the consent form's dismissal callback under the "ConsentManager" tag.
 * It then runs onDone whether or not an error came, so the flow always continues.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.subtitle.listeners.MainActionRunnable;

public final class ConsentFormErrorHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final Runnable onDone;

    public ConsentFormErrorHandler(MainActionRunnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.e("ConsentManager", "Form error: " + error.getMessage());
        }
        onDone.run();
    }
}
