/*
 * Runs work for MainActivity, chosen by kind. Kind 0 starts the consent flow: it requests a
 * consent information update and then loads the form. Both the form display and the error handler
 * receive a kind 2 runnable, and that runnable initializes and then loads VideoProcessor. Kind 1
 * and the default query the exported videos on the calling thread and post a
 * VideoListUpdateRunnable to the UI thread. Kind 1 diffs into the existing adapter (update kind
 * 1), and the default builds a new one (update kind 0).
 */
package app.subtitle.listeners;

import app.consent.ConsentFormDisplay;
import app.consent.ConsentLoadErrorHandler;
import app.consent.VideoProcessor;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.fenletia.vidsubtitle.activities.MainActivity;
import java.util.ArrayList;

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
                // This kind 2 runnable is the continuation that follows either consent outcome.
                MainActionRunnable mainActionRunnable = new MainActionRunnable(activity, 2);
                ConsentRequestParameters.Builder params = new ConsentRequestParameters.Builder();
                // The request declares the user as not under the age of consent.
                params.setTagForUnderAgeOfConsent(false);
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                ConsentRequestParameters parameters = params.build();
                ConsentFormDisplay formDisplay = new ConsentFormDisplay(consentInformation, activity, mainActionRunnable);
                ConsentLoadErrorHandler errorHandler = new ConsentLoadErrorHandler(mainActionRunnable);
                // Once the consent information is updated the form is loaded; a failed update also
                // ends in errorHandler.
                consentInformation.requestConsentInfoUpdate(activity, parameters,
                        () -> UserMessagingPlatform.loadConsentForm(activity, formDisplay, errorHandler),
                        errorHandler::onConsentFormLoadFailure);
                return;
            case 1:
                // The query runs on this thread, and only the adapter update is moved to the UI
                // thread. MainActivityObserver runs kind 1 on backgroundExecutor.
                ArrayList list = app.media.ExportedVideos.query(activity);
                activity.runOnUiThread(new VideoListUpdateRunnable(activity, list, 1));
                return;
            case 2:
                // initialize() is called before load() on the same shared instance.
                VideoProcessor.getInstance(activity).initialize();
                VideoProcessor.getInstance(activity).load();
                return;
            default:
                // The default kind sends update kind 0, which creates activity.itemAdapter. Kind 1
                // depends on that adapter already existing.
                ArrayList list2 = app.media.ExportedVideos.query(activity);
                activity.runOnUiThread(new VideoListUpdateRunnable(activity, list2, 0));
                return;
        }
    }
}
