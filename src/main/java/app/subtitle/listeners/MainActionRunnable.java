package app.subtitle.listeners;

import app.consent.ConsentFormDisplay;
import app.consent.ConsentLoadErrorHandler;
import app.consent.VideoProcessor;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.fenletia.vidsubtitle.activities.MainActivity;
import java.util.ArrayList;

/**
 * Kind 0 requests consent information and hands on a kind-2 runnable. Kind 2 initializes and then
 * loads VideoProcessor. Kind 1 and other kinds reload the video list and post it to the UI thread,
 * as a diff (kind 1) or a fresh adapter (kind 0).
 */
public final class MainActionRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActionRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_MODE;
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                // The form display and the load-error handler receive the same kind-2 runnable.
                MainActionRunnable mainActionRunnable = new MainActionRunnable(mainActivity, 2);
                ConsentRequestParameters.Builder params = new ConsentRequestParameters.Builder();
                params.setTagForUnderAgeOfConsent(false);
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(mainActivity);
                ConsentRequestParameters paramsCopy = params.build();
                ConsentFormDisplay formDisplay = new ConsentFormDisplay(consentInformation, mainActivity, mainActionRunnable);
                ConsentLoadErrorHandler errorHandler = new ConsentLoadErrorHandler(mainActionRunnable);
                // Once the consent information is updated the form is loaded; a failed update also
                // ends in errorHandler.
                consentInformation.requestConsentInfoUpdate(mainActivity, paramsCopy,
                        () -> UserMessagingPlatform.loadConsentForm(mainActivity, formDisplay, errorHandler),
                        errorHandler::onConsentFormLoadFailure);
                return;
            case 1:
                int i2 = MainActivity.DEFAULT_MODE;
                MainActivity mainActivity2 = this.activity;
                mainActivity2.getClass();
                ArrayList list = app.media.ExportedVideos.query(mainActivity2);
                mainActivity2.runOnUiThread(new VideoListUpdateRunnable(mainActivity2, list, 1));
                return;
            case 2:
                int i3 = MainActivity.DEFAULT_MODE;
                MainActivity mainActivity3 = this.activity;
                mainActivity3.getClass();
                VideoProcessor.getInstance(mainActivity3).initialize();
                VideoProcessor.getInstance(mainActivity3).load();
                return;
            default:
                int i4 = MainActivity.DEFAULT_MODE;
                MainActivity mainActivity4 = this.activity;
                mainActivity4.getClass();
                ArrayList list2 = app.media.ExportedVideos.query(mainActivity4);
                mainActivity4.runOnUiThread(new VideoListUpdateRunnable(mainActivity4, list2, 0));
                return;
        }
    }
}
