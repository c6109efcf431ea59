/*
 * Runs PreviewActivity under Robolectric against a TranscriptionServer started in-process for each
 * test, with its URL and key passed to the app through system properties. setUp builds a spoken
 * video, exposes it as a pickable Uri in videoUri and grants media permissions, and startPreview
 * then opens the activity on whatever videoUri holds. The failing cases replace videoUri before
 * calling assertGenerationFailsWith. Generation is started with the retry button, and its outcome
 * (a started editor, a toast, an in-flight call) is polled with Fixtures.waitFor under long
 * timeouts, since the media and transcription work runs for real.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.Player;

import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import data.TranscriptionClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import transcription.TranscriptionServer;

/**
 * The preview, generating captions from it, cancelling that, and the errors of generating. The
 * transcription service stand-in runs in-process on a free port; ffmpeg, espeak-ng and
 * pocketsphinx are Debian's. The picked video comes as a content Uri, as a picker hands it over.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * The same key goes to TranscriptionServer.start and to the vidsubtitle.apiKey property, so
     * server and app agree.
     */
    private static final String KEY = "test-key";

    private HttpServer server;
    private Application app;
    private Uri videoUri;

    @Before
    public void setUp() throws Exception {
        // Each test starts on a fresh database, so the video info row looked up later can only
        // come from this test.
        Fixtures.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port; the actual port is read back from getAddress
        // to build the URL.
        server = TranscriptionServer.start(0, KEY);
        System.setProperty("vidsubtitle.transcriptionUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + TranscriptionServer.PATH);
        System.setProperty("vidsubtitle.apiKey", KEY);

        File video = Fixtures.spokenVideo("hello world this is a short test", 4);
        videoUri = Fixtures.pickable(app, video);
        // Permissions are granted before any activity is started, so the preview can read the
        // picked Uri.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // stop(0) closes without waiting for open exchanges; clearing both properties keeps a
        // later test from seeing this run's port or key.
        server.stop(0);
        System.clearProperty("vidsubtitle.transcriptionUrl");
        System.clearProperty("vidsubtitle.apiKey");
    }

    @Test
    public void previewPlaysPausesSeeksAndEnds() throws Exception {
        PreviewActivity preview = startPreview();
        // Nothing is asserted until the player reports it is playing, for up to 10 seconds.
        Fixtures.waitFor(() -> preview.player.isPlaying() ? preview : null, 10_000);
        // Advancing the main looper 1200 ms puts playback just past one second, so the time label
        // reads 00:01 and the seek bar at least 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("00:01", preview.timeView.getText().toString());
        assertTrue(preview.seekBar.getProgress() >= 1000);

        preview.playButton.performClick();
        assertFalse(preview.player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(preview));
        preview.seekBar.setProgress(3000);
        // The seek is driven by calling the listener's onStopTrackingTouch directly, as releasing
        // the thumb would; the position must then be exactly 3000 ms.
        shadowOf(preview.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(preview.seekBar);
        assertEquals(3000, preview.player.getCurrentPosition());

        preview.playButton.performClick();
        assertEquals(R.drawable.ic_pause, icon(preview));
        // Resuming from 3000 ms and advancing two seconds runs past the end of the fixture, so the
        // state is ENDED and the icon is back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Player.STATE_ENDED, preview.player.getPlaybackState());
        assertEquals(R.drawable.ic_play, icon(preview));
    }

    @Test
    public void generateOpensTheEditorOnTheTranscript() throws Exception {
        PreviewActivity preview = startPreview();
        preview.findViewById(R.id.retryButton).performClick();

        // Up to three minutes are allowed, because conversion and transcription of the fixture
        // happen for real before the editor is started.
        Intent editor = Fixtures.waitFor(() -> shadowOf(preview).peekNextStartedActivity(), 180_000);
        assertEquals("com.fenletia.vidsubtitle.activities.VideoSubtitleActivity", editor.getComponent().getClassName());
        String videoPath = editor.getStringExtra("VIDEO_PATH");
        // The editor gets a converted copy whose file name starts with fixed_, not the picked
        // content Uri.
        assertTrue(videoPath, new File(videoPath).getName().startsWith("fixed_"));
        File json = new File(editor.getStringExtra("JSON_PATH"));
        JsonObject transcript = JsonParser.parseString(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray words = transcript.getAsJsonArray("words");
        assertTrue(transcript.toString(), words.size() > 0);
        assertTrue(words.get(0).getAsJsonObject().has("start"));
        // The row is polled for up to 30 seconds, since it may be written after the editor is
        // started.
        assertEquals(videoPath, Fixtures.waitFor(() -> VideoInfoDatabase.getInstance(app).dao().getVideoInfo(videoPath), 30_000).videoFilePath);
    }

    @Test
    public void cancelDuringUploadStopsTheCallAndCloses() throws Exception {
        PreviewActivity preview = startPreview();
        preview.findViewById(R.id.retryButton).performClick();

        // Uploading: playbackStatus 4, the call kept under the request id.
        TranscriptionClient client = Fixtures.waitFor(() -> {
            // The field is read once into a local, so the null check and the calls check see the
            // same client.
            TranscriptionClient c = preview.transcriptionClient;
            return preview.playbackStatus == 4 && c != null && !c.calls.isEmpty() ? c : null;
        }, 120_000);
        // The single in-flight call is kept, so it can be checked as cancelled after the activity
        // has dropped it.
        Call call = client.calls.values().iterator().next();

        preview.onBackPressed();
        // Back does not close at once during generation; confirming with the yes button is what
        // cancels.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();

        assertTrue(call.isCanceled());
        assertTrue(client.calls.isEmpty());
        assertTrue(preview.isFinishing());
        // The sleep and main-looper idle let any late callback of the cancelled call run, so the
        // null check shows none started the editor.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(preview).peekNextStartedActivity());
    }

    @Test
    public void aFileThatIsNoVideoIsRefused() throws Exception {
        File notAVideo = File.createTempFile("notes", ".mp4");
        Files.write(notAVideo.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        videoUri = Fixtures.pickable(app, notAVideo);
        assertGenerationFailsWith(app.getString(R.string.invalid_video));
    }

    @Test
    public void aVideoWithoutSoundFailsAtTheAudioStep() throws Exception {
        File silent = new File(Files.createTempDirectory("media").toFile(), "silent.mp4");
        Fixtures.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=1",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-y", silent.getPath());
        videoUri = Fixtures.pickable(app, silent);
        assertGenerationFailsWith("FFmpeg execution failed");
    }

    @Test
    public void withoutNetworkTheUploadFailsWithTheInternetError() throws Exception {
        // Both the server and the active network are taken away, so the upload cannot succeed
        // whichever one the app checks first.
        server.stop(0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertGenerationFailsWith(app.getString(R.string.internet_error));
    }

    /** Generation ends with the message, the preview back to idle and no editor. */
    private void assertGenerationFailsWith(String message) throws Exception {
        PreviewActivity preview = startPreview();
        preview.findViewById(R.id.retryButton).performClick();
        // Polls the latest toast for up to 60 seconds until its text equals the expected message.
        Fixtures.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()) ? message : null, 60_000);
        // After a failure the activity must be back to idle: not loading, retry shown, no editor
        // started.
        assertFalse(preview.isLoading);
        assertEquals(View.VISIBLE, preview.retryButton.getVisibility());
        assertNull(shadowOf(preview).peekNextStartedActivity());
    }

    private static int icon(PreviewActivity preview) {
        // The start compound drawable of the play button reports, through its shadow, the resource
        // id it was created from, which is compared with ic_play or ic_pause.
        return shadowOf(preview.playButton.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private PreviewActivity startPreview() {
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("VIDEO_URI", videoUri.toString());
        // setup() runs the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

}
