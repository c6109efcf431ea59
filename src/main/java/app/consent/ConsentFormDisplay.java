package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import android.app.Activity;

import app.subtitle.listeners.MainActionRunnable;

/**
 * Runs once the consent form has loaded. The form is shown only when the stored consent status is
 * REQUIRED. Any other status runs onDone straight away.
 */
public final class ConsentFormDisplay implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ConsentInformation consentInfo;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentFormDisplay(ConsentInformation consentInfo, Activity activity, MainActionRunnable onDone) {
        this.consentInfo = consentInfo;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        int status = consentInfo.getConsentStatus();
        // the form is only shown for status REQUIRED, otherwise the flow continues right away
        if (status == ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentFormErrorHandler errorHandler = new ConsentFormErrorHandler((MainActionRunnable) onDone);
            form.show(activity, errorHandler);
        } else {
            onDone.run();
        }
    }
}
