/*
 * Drives the splash and main screens under Robolectric and checks what they show and which screen
 * they open next. Each test starts from a forgotten database instance and an empty media provider
 * holding the read-video permission, then builds projects with Fixtures.newProject or provider
 * rows with FakeMediaStore.add before the main screen is created, so its first load finds them.
 * Tests wait on the main looper through Fixtures.waitFor because lists, dialogs and billing
 * answers arrive after posted work. The private helpers tap list rows and dialog buttons and read
 * back texts, badges and the next started intent.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;


import app.billing.ApiResult;
import app.consent.VideoProcessor;
import app.consent.VideoRemuxer;
import app.subtitle.listeners.MainActivityObserver;

import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.SplashActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The splash, the main screen's two lists, its ways into a video, the options of an exported video
 * and of a project, the paywall, consent and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before any project is made: the app's static database instance would still
        // point at the connection Robolectric closed after the previous test.
        Fixtures.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        // Rows are static, so one test's videos would otherwise show up in the next.
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /**
     * The splash's delay lies between 1.5 and 2.1 seconds of looper time: nothing is started at
     * 1500 ms, the main screen is by 2100 ms.
     */
    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsListProjectsAndExportedVideos() throws Exception {
        Fixtures.newProject(app, Fixtures.spokenVideo("hello world", 2), Fixtures.TRANSCRIPT);
        // Only this row's relative path is under Movies/VidSubtitle/; the Camera row below must
        // stay off the second tab.
        FakeMediaStore.add("captioned_video_1.mp4", "VidSubtitle", "Movies/VidSubtitle/", 2_500_000, 65_000, 1_700_000_000);
        FakeMediaStore.add("holiday.mp4", "Camera", "DCIM/Camera/", 9_000_000, 10_000, 1_700_000_100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Both lists load asynchronously; the second adapter is null until its load finishes.
        Fixtures.waitFor(() -> main.adapter.getItemCount() == 1 && main.itemAdapter != null ? main : null, 10_000);
        assertEquals("1", badge(main, 0));
        // The project's row shows the clip's length.
        TextView length = main.primaryRecyclerView.getChildAt(0).findViewById(R.id.tv_action_label);
        // The project's clip is 2 seconds long, shown as minutes and seconds.
        assertEquals("00:02", length.getText().toString());
        assertEquals(View.GONE, main.emptyStateLayout.getVisibility());
        // Only the app's own exports are listed on the second tab.
        assertEquals(1, main.itemAdapter.getItemCount());
        assertEquals("1", badge(main, 1));

        main.tabLayout.getTabAt(1).select();
        assertEquals(View.GONE, main.primaryRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, main.secondaryRecyclerView.getVisibility());
        assertEquals(1, main.secondaryRecyclerView.getChildCount());

        // The selectVideo button leaves both adapters out of list mode.
        main.findViewById(R.id.selectVideo).performClick();
        assertFalse(main.adapter.listMode);
        assertFalse(main.itemAdapter.listMode);
    }

    @Test
    public void pickedNewVideoOpensThePreview() throws Exception {
        File video = Fixtures.spokenVideo("hello", 1);
        Intent next = pick(Robolectric.buildActivity(MainActivity.class).setup().get(), video);
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview receives the picked content Uri as VIDEO_URI; pickable always returns the
        // same Uri, so calling it again gives the string to compare.
        assertEquals(Fixtures.pickable(app, video).toString(), next.getStringExtra("VIDEO_URI"));
    }

    @Test
    public void pickedProcessedVideoReopensItsProject() throws Exception {
        File video = Fixtures.spokenVideo("hello", 1);
        Intent editor = Fixtures.newProject(app, video, Fixtures.TRANSCRIPT);
        // The marker the preview writes when it imports a video, named after its content hash.
        StringBuilder hash = new StringBuilder();
        // Hex of the SHA-256 of the source video's bytes: 32 bytes, each as two lowercase digits,
        // 64 characters.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(video.toPath()))) {
            hash.append(String.format("%02x", b));
        }
        // The marker is written for a file named as the source, not the fixed_ copy that
        // newProject made.
        VideoRemuxer.writeMetadata(app, new File(app.getFilesDir(), video.getName()), hash.toString());

        Intent next = pick(Robolectric.buildActivity(MainActivity.class).setup().get(), video);
        assertEquals(VideoSubtitleActivity.class.getName(), next.getComponent().getClassName());
        // A picked video whose hash marker exists goes straight to the editor with the project's
        // own video and transcript, skipping the preview.
        assertEquals(editor.getStringExtra("VIDEO_PATH"), next.getStringExtra("VIDEO_PATH"));
        assertEquals(Fixtures.TRANSCRIPT, new String(Files.readAllBytes(new File(next.getStringExtra("JSON_PATH")).toPath())));
    }

    @Test
    public void tappingAProjectOpensItInTheEditor() throws Exception {
        Intent editor = Fixtures.newProject(app, Fixtures.spokenVideo("hello", 1), Fixtures.TRANSCRIPT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.waitFor(() -> main.primaryRecyclerView.getChildCount() == 1 ? main : null, 10_000);

        // A tap on the project's row opens the editor on the same VIDEO_PATH newProject set up.
        main.primaryRecyclerView.getChildAt(0).performClick();
        Intent next = Fixtures.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10_000);
        assertEquals(VideoSubtitleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(editor.getStringExtra("VIDEO_PATH"), next.getStringExtra("VIDEO_PATH"));
    }

    @Test
    public void exportedVideoOpensSharesShowsDetailsAndIsDeleted() throws Exception {
        FakeMediaStore.add("captioned_video_1.mp4", "VidSubtitle", "Movies/VidSubtitle/", 2_500_000, 65_000, 1_700_000_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.waitFor(() -> main.itemAdapter, 10_000);
        main.tabLayout.getTabAt(1).select();
        // The one row added has id 1, so this is the Uri the options should carry.
        Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);

        Intent open = option(main, R.id.openOption);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(video, open.getData());
        // The option with id deleteOption starts an intent wrapping an ACTION_SEND of the video
        // under EXTRA_INTENT.
        Intent share = option(main, R.id.deleteOption).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // This option starts no activity; it shows the details dialog read below.
        assertNull(option(main, R.id.shareOption));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("captioned_video_1.mp4", text(details, R.id.actionText));
        // 65_000 ms is shown as 01:05.
        assertEquals("01:05", text(details, R.id.durationTxt));
        assertEquals(Formatter.formatShortFileSize(app, 2_500_000), text(details, R.id.sizeTxt));

        // Delete: confirmed in the app, then by the system's delete request.
        assertNull(option(main, R.id.removeOption));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        // The yes button leads to an intent sender request rather than a plain activity start.
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        // Cleared before the result comes back so the reload finds no row, as after a real
        // deletion.
        FakeMediaStore.rows.clear();
        // Answering RESULT_OK to the request's own code makes the screen reload its exports.
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        Fixtures.waitFor(() -> main.itemAdapter.getItemCount() == 0 ? main : null, 10_000);
        assertEquals("0", badge(main, 1));
    }

    @Test
    public void deletingAProjectRemovesItFromTheList() throws Exception {
        Fixtures.newProject(app, Fixtures.spokenVideo("hello", 1), Fixtures.TRANSCRIPT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.waitFor(() -> main.primaryRecyclerView.getChildCount() == 1 ? main : null, 10_000);

        // A long press shows a confirmation naming the project's file, the fixed_ copy of the
        // clip.
        main.primaryRecyclerView.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("fixed_spoken clip.mp4", text(confirm, R.id.dialogMessage));
        confirm.findViewById(R.id.buttonYes).performClick();
        // Once the only project is gone the empty state replaces the list and the badge drops to
        // 0.
        Fixtures.waitFor(() -> main.emptyStateLayout.getVisibility() == View.VISIBLE ? main : null, 10_000);
        assertEquals(View.GONE, main.primaryRecyclerView.getVisibility());
        assertEquals("0", badge(main, 0));
    }

    @Test
    public void paywallShowsPricesAndBillingAnswersUnpaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imagePicker).performClick();
        // Polled because the paywall only has price views once the prices have arrived.
        Dialog paywall = Fixtures.waitFor(MainScreenTest::paywall, 10_000);
        assertTrue(text(paywall, R.id.price_yearly).endsWith("$29.99"));
        assertTrue(text(paywall, R.id.price_base).endsWith("$49.99"));

        paywall.findViewById(R.id.subscribe_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Subscribing in the test environment leaves the status at FREE.
        assertEquals(ApiResult.FREE, main.subscriptionViewModel.repository.purchaseStatus.getValue().status);

        main.findViewById(R.id.imagePicker).performClick();
        // The paywall is opened again since the subscribe tap went through its flow; restore opens
        // the store's subscription page Uri.
        Fixtures.waitFor(MainScreenTest::paywall, 10_000).findViewById(R.id.restore_button).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions"), shadowOf(main).getNextStartedActivity().getData());

        // A store price in a German locale has "," as its decimal separator.
        Locale locale = Locale.getDefault();
        // Set for the whole JVM, hence the finally below that puts the earlier locale back.
        Locale.setDefault(Locale.GERMANY);
        try {
            HashMap<String, String> prices = new HashMap<>();
            prices.put("autocaptions-yearly", "59,99 €");
            prices.put("autocaptions-base", "99,99 €");
            // The observer is fed the price map directly, bypassing billing.
            new MainActivityObserver(main, 2).onChanged(prices);
            shadowOf(Looper.getMainLooper()).idle();
            // The test expects "59,99 €" read with a comma decimal as 59.99; spread over 12 months
            // that is about 4.9992, shown as 5 €.
            assertEquals("5 € a month for 12 months", text(ShadowDialog.getLatestDialog(), R.id.subscription_yearly_info));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void freeUserGetsNoConsentFormAndTheAppGoesOnWithoutAds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two log lines under the VideoProcessor tag mark the consent and ad work as finished.
        Fixtures.waitFor(() -> ShadowLog.getLogsForTag("VideoProcessor").size() == 2 ? main : null, 10_000);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(main).getConsentStatus());
        // With no consent form and no ad loaded, both ad fields stay null.
        assertNull(VideoProcessor.getInstance(main).ad);
        assertNull(VideoProcessor.getInstance(main).interstitialAd);
    }

    /** Taps the exported video, then the option; gives the activity it starts, if any. */
    private Intent option(MainActivity main, int id) {
        // Each call taps the first exported video first, so every option gets a fresh options
        // dialog.
        main.secondaryRecyclerView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Null when the option started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The paywall, once it shows its prices. */
    private static Dialog paywall() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null until a dialog is showing and holds the price view, so waitFor keeps polling.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.price_yearly) != null ? dialog : null;
    }

    /** Imports the video through the main screen's picker; gives the screen that opens next. */
    private Intent pick(MainActivity main, File video) throws Exception {
        main.findViewById(R.id.import_video).performClick();
        // The import button must launch the photo picker for a result, not start an activity
        // directly.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        // The result carries a content Uri whose provider answers the name and size and whose
        // stream reads the video file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.pickable(app, video)));
        // The picker's own intent is passed over: the next screen is an activity of the app.
        return Fixtures.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Intents without a component are skipped, so only an activity of the app is returned.
            return next != null && next.getComponent() != null ? next : null;
        }, 10_000);
    }

    private static String badge(MainActivity main, int tab) {
        // Each tab's count lives in its custom view's actionBadge text.
        return ((TextView) main.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.actionBadge)).getText().toString();
    }
}
