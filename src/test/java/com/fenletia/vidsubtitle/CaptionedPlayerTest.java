/*
 * Drives the captioned player with extras for a three-second spoken clip, a two-cue WebVTT file,
 * an absent ASS file and a transcript JSON. It checks which cue shows at given playback times and
 * which word chip is selected. It then edits one word through a chip's dialog and expects the
 * transcript, a new VTT and the ASS file to be rewritten and the player rebuilt on them. Finally
 * the save menu item must produce one burned-in MP4 whose frames differ from the source only while
 * a caption is on screen.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The captioned player, started with its extras (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class CaptionedPlayerTest {
    @Test
    public void playsWithCaptionsEditsAWordAndSavesABurnedInCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = Fixtures.spokenVideo("hello world this is a test", 3);
        File vtt = new File(video.getParent(), "captions.vtt");
        Files.write(vtt.toPath(), "WEBVTT\n\n00:00.100 --> 00:01.000\nhello world\n\n00:01.200 --> 00:02.400\nthis is a test\n"
                .getBytes(StandardCharsets.UTF_8));
        File json = new File(app.getFilesDir(), "transcription.json");
        Files.write(json.toPath(), Fixtures.TRANSCRIPT.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("VIDEO_URI", Uri.fromFile(video))
                .putExtra("VTT_URI", Uri.fromFile(vtt)).putExtra("ASS_PATH", new File(video.getParent(), "none.ass").getPath())
                .putExtra("FONT_PATH", "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").putExtra("JSON_PATH", json.getPath())
                .putExtra("VIDEO_WIDTH", 320).putExtra("VIDEO_HEIGHT", 240);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The lambda yields null until the word adapter exists and the player is ready, so the
        // wait goes on for up to ten seconds.
        Fixtures.waitFor(() -> player.wordAdapter != null && player.player.getPlaybackState() == Player.STATE_READY ? true : null, 10_000);

        player.player.play();
        // Between the captions (1.0 s to 1.2 s) none shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("", caption(player));
        // 200 ms more reaches 1.3 s, inside the second cue (1.2 s to 2.4 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("this is a test", caption(player));
        // Index 2 is "this" in the strip hello, world, this, is, a, test: the first word of the
        // cue now shown.
        assertEquals(2, player.wordAdapter.selectedIndex);

        // Edit "world" to "planet".
        player.recyclerView.getChildAt(1).findViewById(R.id.btn_chip).performClick();
        // Tapping a chip pauses playback before the edit sheet opens.
        assertFalse(player.player.isPlaying());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.editText)).setText("planet");
        sheet.findViewById(R.id.confirmButton).performClick();
        // The player is built again on the rewritten captions.
        Fixtures.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY ? true : null, 10_000);
        // 700 ms lies inside the rewritten first cue, which now starts at 0.5 s.
        player.player.seekTo(700);
        assertEquals("hello planet", caption(player));
        assertTrue(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).contains("\"planet\""));
        String newVtt = new String(Files.readAllBytes(new File(player.subtitleUri.getPath()).toPath()), StandardCharsets.UTF_8);
        // The rewritten cue starts at 0.5 s, not at the 0.1 s of the VTT written above, and gives
        // the edited word its own colour class.
        assertTrue(newVtt, newVtt.contains("00:00:00.500 --> 00:00:01.000\n<c.default>hello</c> <c.red>planet</c>"));
        String ass = new String(Files.readAllBytes(new File(player.assPath).toPath()), StandardCharsets.UTF_8);
        // ASS times are written in hundredths of a second (0:00:00.50), and the colour overrides
        // use the &H…& form, in blue-green-red order.
        assertTrue(ass, ass.contains("Dialogue: 0,0:00:00.50,0:00:01.00,Default,,0,0,0,,{\\c&HFFFFFF&}hello {\\c&H0000FF&}planet"));

        shadowOf(player).clickMenuItem(R.id.action_save);
        // The loading view becomes visible as soon as saving starts and turns INVISIBLE (not GONE)
        // when the burned-in copy is done, which is the state the wait below watches for.
        assertEquals(View.VISIBLE, player.loadingView.getVisibility());
        Fixtures.waitFor(() -> player.loadingView.getVisibility() == View.INVISIBLE ? true : null, 60_000);
        // The name pattern accepts any run of digits after the prefix, and exactly one such file
        // must be present.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VidSubtitle")
                .listFiles((dir, name) -> name.matches("output_video_with_subtitles_\\d+\\.mp4"));
        assertEquals(1, saved.length);
        // "hello planet" is burned in while it is spoken; after the last caption (2.4 s) the
        // frame is the source's.
        assertTrue(Fixtures.changedPixels(video, saved[0], 0.7) > 500);
        assertTrue(Fixtures.changedPixels(video, saved[0], 2.7) < 50);
    }

    private static String caption(VideoPlayerActivity player) {
        // The caption is read from the subtitle view's first child, a TextView; an empty string
        // means no cue is active.
        return ((TextView) player.subtitleView.getChildAt(0)).getText().toString();
    }
}
