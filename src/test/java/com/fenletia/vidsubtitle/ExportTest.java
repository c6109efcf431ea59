package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.billing.ApiResult;
import app.model.SubtitleData;
import app.text.AnimationType;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The editor's export of the captioned video: cancel it, save it to the gallery, play it. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private File source;

    private VideoSubtitleActivity editor() throws Exception {
        source = Fixtures.spokenVideo("hello world this is a test", 3);
        VideoSubtitleActivity editor = Robolectric.buildActivity(VideoSubtitleActivity.class,
                Fixtures.newProject(RuntimeEnvironment.getApplication(), source, Fixtures.TRANSCRIPT)).setup().get();
        Fixtures.waitFor(() -> editor.selectedItems != null && editor.getSelectedTextEntity() != null ? true : null, 10_000);
        return editor;
    }

    private String export(VideoSubtitleActivity editor) throws Exception {
        String before = editor.selectedFont;
        editor.findViewById(R.id.subtitleBackButton).performClick();
        return Fixtures.waitFor(() -> {
            // The clock runs too, for the animation steps' delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "100%".contentEquals(editor.percentButton.getText()) && editor.selectedFont != before ? editor.selectedFont : null;
        }, 120_000);
    }

    @Test
    public void exportDrawsTheCaptionsInThenSavesToTheGalleryAndPlays() throws Exception {
        VideoSubtitleActivity editor = editor();
        // A free user: the rewarded ad does not fill and the export goes on without it.
        assertEquals(ApiResult.FREE, ((ApiResult) editor.subscriptionViewModel.repository.purchaseStatus.getValue()).status);
        File exported = new File(export(editor));
        assertEquals(200, editor.progressBorderView.progress);
        // Each caption state got its frame from the overlay, laid over from its start (how the
        // frames are laid over: segmentsCoverTheTimelineOnce).
        for (Object item : editor.selectedItems) {
            SubtitleData state = (SubtitleData) item;
            assertEquals(List.of(state.start), state.durations);
            assertTrue(new File(state.paths.get(0)).length() > 0);
        }

        ShadowMediaScannerConnection.reset();
        editor.fontButton.performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(exported.getPath()));

        Fixtures.waitFor(() -> editor.previewPlayer.getPlaybackState() == Player.STATE_READY ? true : null, 10_000);
        assertEquals(3000, editor.previewPlayer.getDuration(), 50);
        editor.styleButton.performClick();
        assertTrue(editor.previewPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_24dp, icon(editor.styleButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Player.STATE_ENDED, editor.previewPlayer.getPlaybackState());
        assertEquals(R.drawable.ic_play, icon(editor.styleButton));
        editor.styleButton.performClick();
        assertTrue(editor.previewPlayer.isPlaying());
    }

    @Test
    public void cancelStopsTheExport() throws Exception {
        VideoSubtitleActivity editor = editor();
        editor.findViewById(R.id.subtitleBackButton).performClick();
        // Every caption frame is saved and the first ffmpeg session has just started.
        Fixtures.waitFor(() -> editor.progressBorderView.progress == 100 ? true : null, 60_000);
        editor.exportButton.performClick();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, editor.progressBorderView.progress);
        assertNull(editor.selectedFont);
        assertEquals(View.GONE, editor.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.subtitleList.getVisibility());
    }

    /**
     * Typewriter captions get a frame per letter of the current word, from its start to its end;
     * other animations five frames a fifth of the caption apart.
     */
    @Test
    public void animatedCaptionsSpreadTheirFramesOverTheirTime() throws Exception {
        VideoSubtitleActivity editor = editor();
        editor.styleSettings.animationEnabled = true;
        editor.styleSettings.animationType = AnimationType.TYPEWRITER;
        export(editor);
        SubtitleData hello = (SubtitleData) editor.selectedItems.get(0);
        assertEquals(6, hello.durations.size());
        assertEquals(hello.start, hello.durations.get(0), 0.001);
        assertEquals(hello.end, hello.durations.get(5), 0.01);

        editor.exportButton.performClick();
        editor.styleSettings.animationType = AnimationType.SCALE;
        export(editor);
        SubtitleData test = (SubtitleData) editor.selectedItems.get(5);
        assertEquals(5, test.paths.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(test.start + i * (test.end - test.start) / 5, test.durations.get(i), 0.001);
        }
    }

    /**
     * The caption frames are drawn in: overlapping captions are one segment, each frame shown
     * until the next; gaps and the tail keep the video as it is, and the parts join to the
     * source's length. (The frames are made with ffmpeg: the tests run in Robolectric's default,
     * legacy graphics, which draw no text.)
     */
    @Test
    public void segmentsCoverTheTimelineOnce() throws Exception {
        VideoSubtitleActivity editor = editor();
        // As the export screen has it (VideoActivityTask 7).
        editor.previewPlayer = new ExoPlayer.Builder(editor).build();
        File dir = Files.createTempDirectory("frames").toFile();
        List<SubtitleData> captions = List.of(caption(dir, "red", 0.0, 0.5), caption(dir, "blue", 0.4, 1.0),
                caption(dir, "lime", 2.0, 2.5));
        editor.captureSubtitleFrames(editor.motionView, captions, 320, 240, dir.getPath(), editor.getSelectedTextEntity(), 3, 3.0);
        File exported = new File(Fixtures.waitFor(() -> editor.selectedFont, 60_000));
        editor.previewPlayer.prepare();
        Fixtures.waitFor(() -> editor.previewPlayer.getDuration() > 0 ? true : null, 10_000);
        assertEquals(3000, editor.previewPlayer.getDuration(), 50);
        assertEquals(76, centre(exported, 0.2), 15);
        assertEquals(29, centre(exported, 0.7), 15);
        assertEquals(150, centre(exported, 2.2), 15);
        assertTrue(Fixtures.changedPixels(source, exported, 1.5) < 50);
        assertTrue(Fixtures.changedPixels(source, exported, 2.7) < 50);
    }

    private static SubtitleData caption(File dir, String colour, double start, double end) throws Exception {
        File png = new File(dir, colour + ".png");
        Fixtures.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240", "-frames:v", "1", png.getPath());
        SubtitleData caption = new SubtitleData();
        caption.start = start;
        caption.end = end;
        caption.paths.add(png.getPath());
        caption.durations.add(start);
        return caption;
    }

    private static int centre(File video, double seconds) throws Exception {
        return Fixtures.greyFrame(video, seconds)[120 * 320 + 160] & 0xff;
    }

    private static int icon(TextView button) {
        return shadowOf(button.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }
}
