/*
 * Exercises the caption editor on a new project made from a three-second spoken clip and the
 * shared transcript, together with the caption builders it relies on. openEditor builds the
 * activity and waits until its word strip and playback ticker exist. playTo drains background work
 * and then advances fake time to a target position, and sheet and pick open a dialog from a button
 * and tap a list row in it. The tests cover the overlay and word selection over time, seeking,
 * writing a word edit back to the transcript, style, font, colour and highlight choices, the
 * premium lock, saving a style, and the grouping and highlighting done by FileHelper and
 * SubtitleExporter. The clip is rendered once and kept in a static field, while the database is
 * reset before every test.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;
import com.fenletia.vidsubtitle.models.Transcription;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.export.SubtitleExporter;
import app.files.FileHelper;
import app.model.SubtitleData;
import app.text.AnimationType;
import app.text.Preset;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.videoinfo.VideoInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The caption editor on a project, and the caption rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void setUp() throws Exception {
        // Every test inserts a project row for the same clip, so the table starts empty each time
        // and a lookup by path finds only the row made in that test.
        Fixtures.freshDatabase();
    }

    @Test
    public void editorShowsTheWordStripAndTheCaption() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // Six chips, one per spoken word: hello, world, this, is, a, test. Index 2 is "this".
        assertEquals(6, editor.wordAdapter.getItemCount());
        assertEquals("this", ((TextView) editor.subtitleList.getChildAt(2)).getText().toString());

        playTo(editor, 700);
        assertEquals("hello world", overlay(editor).text.toString());
        // At 0.7 s the first caption shows and chip 1, "world", is selected.
        assertEquals(1, editor.wordAdapter.selectedIndex);
        playTo(editor, 1100);
        // 1.1 s falls in the gap between the first caption and the second, which starts at 1.2 s.
        assertEquals("", overlay(editor).text.toString());
        playTo(editor, 1900);
        assertEquals("this is a test", overlay(editor).text.toString());
        // At 1.9 s the whole second sentence is the caption, and chip 5, "test", is selected.
        assertEquals(5, editor.wordAdapter.selectedIndex);
        long duration = editor.backgroundPlayer.getDuration();
        assertEquals(duration, editor.progressSeekBar.getMax());
        // The current-time label shows 00:01 at 1.9 s, so it truncates seconds rather than
        // rounding them.
        assertEquals("00:01", editor.currentTimeText.getText().toString());
        assertEquals("00:03", editor.durationText.getText().toString());

        // A drag on the seek bar to its middle moves playback there.
        SeekBar seekBar = editor.progressSeekBar;
        // x is the middle of the track: the left padding plus half of the width that remains after
        // both paddings. It maps to half of max, and max equals the duration.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
        assertEquals(duration / 2, editor.backgroundPlayer.getCurrentPosition(), 60);
    }

    @Test
    public void editingAWordRewritesTheTranscriptAndTheCaptions() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // The fourth child of the strip is "is", index 3.
        editor.subtitleList.getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.editText);
        assertEquals("is", text.getText().toString());
        assertFalse(editor.backgroundPlayer.isPlaying());

        // Text made only of spaces counts as empty: the dialog stays open, shows the error, and
        // the JSON still holds "is".
        text.setText("  ");
        dialog.findViewById(R.id.confirmButton).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.findViewById(R.id.wordEditLayout), "Text cannot be empty"));
        assertTrue(Files.readString(new File(editor.jsonPath).toPath()).contains("\"is\""));

        text.setText("was");
        dialog.findViewById(R.id.confirmButton).performClick();
        assertFalse(dialog.isShowing());
        // Both copies of the word change: the flat word list at index 3 and segment 1's word 1.
        // The segment text is rebuilt, and the project's style settings carry the same transcript.
        Transcription saved = new Gson().fromJson(Files.readString(new File(editor.jsonPath).toPath()), Transcription.class);
        assertEquals("was", saved.words.get(3).word);
        assertEquals("was", saved.segments.get(1).words.get(1).word);
        assertEquals("this was a test", saved.segments.get(1).text);
        assertEquals("hello", saved.segments.get(0).words.get(0).word);
        // Both sides pass through Gson, so only the content is compared, not the spacing of the
        // stored string.
        assertEquals(new Gson().toJson(saved), new Gson().toJson(new Gson().fromJson(editor.styleSettings.transcribeAudioJson, Transcription.class)));

        // 1.6 s lies inside the second caption, which now shows the edited word.
        playTo(editor, 1600);
        assertEquals("was", ((TextView) editor.subtitleList.getChildAt(3)).getText().toString());
        assertEquals("this was a test", overlay(editor).text.toString());
    }

    @Test
    public void stylingChoicesReachTheOverlayAndTheProjectStyle() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // The style buttons sit on a card that the tools button slides in.
        editor.findViewById(R.id.animationButton).performClick();
        assertEquals(View.VISIBLE, editor.cardView.getVisibility());
        // LEX: one word a caption, upper case. (The preset and animation lists leave out NONE.)
        pick(sheet(editor, R.id.button_select_style), R.id.recyclerStyles, Preset.LEX.ordinal() - 1);
        assertEquals(Preset.LEX, editor.styleSettings.styleType);
        pick(sheet(editor, R.id.button_select_animation), R.id.recyclerAnimations, AnimationType.TYPEWRITER.ordinal() - 1);
        assertEquals(AnimationType.TYPEWRITER, editor.styleSettings.animationType);
        // Choosing an animation also switches animation on.
        assertTrue(editor.styleSettings.animationEnabled);
        View fonts = sheet(editor, R.id.button_select_font);
        // The font's position is looked up by name in the font manager, so the font list's order
        // does not matter. Picking a font closes its sheet, which is checked by the sheet no
        // longer being attached to the window.
        pick(fonts, R.id.recyclerFonts, editor.fontManager.fontNames.indexOf("Arial"));
        assertFalse(fonts.isAttachedToWindow());
        assertEquals("Arial", editor.styleSettings.fontName);
        sheet(editor, R.id.button_font_size).findViewById(R.id.btnIncreaseFontSize).performClick();
        // One press of the increase button moves the size from its default to 0.083.
        assertEquals(0.083f, editor.styleSettings.fontSize, 1e-6);

        // playTo idles only the distance from the current position, so playback goes back to 0
        // before asking for 700 ms.
        editor.backgroundPlayer.seekTo(0);
        playTo(editor, 700);
        TextEffectConfig overlay = overlay(editor);
        // LEX shows one word per caption, so at 0.7 s only "world" shows. Upper case is carried as
        // the allCaps flag, not written into the text.
        assertEquals("world", overlay.text.toString());
        assertTrue(overlay.allCaps);
        assertEquals(Preset.LEX, overlay.preset);
        assertEquals(AnimationType.TYPEWRITER, overlay.animation);
        assertEquals("Arial", overlay.font.family);
        assertEquals(0.083f, overlay.font.size, 1e-6);

        // Cell 3 of the colour grid sets the text colour asserted next, and the overlay shows it
        // at 1.9 s.
        pick(sheet(editor, R.id.button_select_color), R.id.color_grid, 3);
        assertEquals(0xFFFF9800, editor.styleSettings.textColor);
        playTo(editor, 1900);
        assertEquals(0xFFFF9800, overlay(editor).font.color);

        // Leaving the editor keeps the choices in the project's row.
        editor.onBackPressed();
        // Leaving the editor saves the row on databaseWriteExecutor. Waiting on an empty task
        // submitted afterwards ensures that write has run, provided the executor runs tasks in
        // order.
        VideoInfoDatabase.databaseWriteExecutor.submit(() -> { }).get();
        VideoInfo row = VideoInfoDatabase.getInstance(editor).dao().getVideoInfo(editor.styleSettings.videoFilePath);
        assertEquals(Preset.LEX, row.styleType);
        assertEquals("Arial", row.fontName);
        assertEquals(0xFFFF9800, row.textColor);
    }

    @Test
    public void aColouredRunColoursOnlyItsOwnCharacters() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // Uses the renderer directly, with animation off and a white base colour, so each drawn
        // cluster's paint shows either the span colour or the base.
        TextEffectRenderer overlay = editor.getSelectedTextEntity();
        overlay.config.animated = false;
        overlay.config.font.color = Color.WHITE;
        SpannableStringBuilder text = new SpannableStringBuilder("hi you");
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextPaint paint = new TextPaint();
        DynamicLayout layout = new DynamicLayout(text, paint, 1000, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StringBuilder drawn = new StringBuilder();
        // The Canvas subclass draws no pixels; it records each drawText call as the text drawn
        // followed by R or W for the paint colour.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence chars, int start, int end, float x, float y, Paint p) {
                drawn.append(chars.subSequence(start, end)).append(p.getColor() == Color.RED ? "R" : "W");
            }
        };
        overlay.drawCharacters(canvas, layout, overlay.config, new ArrayList<>(), paint, false);
        // Each cluster with R (red) or W (the text colour): the space after the red run is white.
        assertEquals("hRiR WyWoWuW", drawn.toString());
    }

    @Test
    public void highlightSwitchesAreExclusiveAndKeepTheHighlightColour() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        View colours = sheet(editor, R.id.button_select_color);
        ((TabLayout) colours.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View highlightText = colours.findViewById(R.id.switch_highlight_text);
        // The switch's parent is the highlight page, whose colour grid is used below.
        View highlightPage = (View) highlightText.getParent();
        highlightText.performClick();
        assertTrue(editor.styleSettings.highlightedTextEnabled);
        assertFalse(editor.styleSettings.highlightedBackgroundEnabled);
        assertFalse(((Checkable) colours.findViewById(R.id.switch_highlight_background)).isChecked());
        // Turning the text highlight on switches the background highlight off and starts from a
        // default highlight colour.
        assertEquals(Color.parseColor("#4A56BB"), editor.styleSettings.highlightedTextColor);

        // Off falls back to the text colour; on again brings the chosen highlight colour back.
        pick(highlightPage, R.id.color_grid, 2);
        highlightText.performClick();
        assertEquals(editor.styleSettings.textColor, editor.styleSettings.highlightedTextColor);
        highlightText.performClick();
        assertEquals(0xFFE53935, editor.styleSettings.highlightedTextColor);
    }

    @Test
    public void premiumPresetStaysLockedForAFreeUser() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // The lambda returns the posted purchase status, so the wait ends only once the repository
        // has one and the lock is checked with a known status.
        Fixtures.waitFor(() -> editor.subscriptionViewModel.repository.purchaseStatus.getValue(), 10_000);
        pick(sheet(editor, R.id.button_select_style), R.id.recyclerStyles, Preset.RIO.ordinal() - 1);
        // A premium preset can still be chosen; the lock takes effect when the style screen is
        // left.
        assertEquals(Preset.RIO, editor.styleSettings.styleType);

        editor.findViewById(R.id.subtitleBackButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(shows(locked.getWindow().getDecorView(), "This style is for premium users."));
        // While the lock dialog shows, the controls are hidden and no preview player exists.
        assertEquals(View.GONE, editor.controlsLayout.getVisibility());
        assertNull(editor.previewPlayer);

        // Closing the lock dialog leads back to the style list, which becomes the latest dialog.
        locked.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View styles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(styles.findViewById(R.id.recyclerStyles));

        // ZAPLINE stores the word count and flag it runs with, in place of RIO's 3 and true.
        pick(styles, R.id.recyclerStyles, Preset.ZAPLINE.ordinal() - 1);
        assertEquals(4, editor.styleSettings.maxWordCount);
        assertFalse(editor.styleSettings.needProgressiveHtml);
    }

    @Test
    public void savingAStyleWritesItsJsonAndRefusesABlankName() throws Exception {
        VideoSubtitleActivity editor = openEditor();
        // Styles are saved as JSON files in a folder under the public Documents directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "AutoCap");
        saveStyleAs(editor, "  ");
        // A blank name writes no file: the folder is either absent or empty.
        assertFalse(dir.exists() && dir.list().length > 0);

        // The trailing space is trimmed, so the file is Bold.json, and its content must equal the
        // editor's style settings as Gson writes them.
        saveStyleAs(editor, "Bold ");
        JsonObject style = JsonParser.parseString(Files.readString(new File(dir, "Bold.json").toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(new Gson().toJson(editor.styleSettings), new Gson().toJson(style));
    }

    @Test
    public void captionsGroupWordsBySegmentAndTimeEachWord() {
        // With 3 passed, the four-word sentence is split into "this is a" and "test", as the
        // assertions below show.
        String captions = FileHelper.toCompatibleText(3, Fixtures.TRANSCRIPT);
        Transcription grouped = new Gson().fromJson(captions, Transcription.class);
        assertEquals(3, grouped.segments.size());
        assertEquals("hello world", grouped.segments.get(0).text);
        assertEquals("this is a", grouped.segments.get(1).text);
        // The new segment spans the times of its own words, 1.2 s to 1.8 s.
        assertEquals(1.2, grouped.segments.get(1).start, 0);
        assertEquals(1.8, grouped.segments.get(1).end, 0);
        assertEquals("test", grouped.segments.get(2).text);

        // buildSubtitles gives one state per word, six in all, and each state shows the word being
        // spoken in the highlight colour.
        List<SubtitleData> states = SubtitleExporter.buildSubtitles(captions, "#FFFFFF", "#FF0000", false);
        assertEquals(6, states.size());
        SubtitleData is = states.get(3);
        assertEquals(1.5, is.start, 0);
        assertEquals(1.7, is.end, 0);
        // highlightIndex counts within the caption ("is" is word 1 of "this is a"); selectedIndex
        // counts across the whole transcript (word 3).
        assertEquals(1, is.highlightIndex);
        assertEquals(3, is.selectedIndex);
        assertEquals("<font color=\"#FFFFFF\">this</font> <font color=\"#FF0000\">is</font> <font color=\"#FFFFFF\">a</font>", is.html);
        // "a" is the last word of its caption, so its state ends at the caption's end, 1.8 s.
        assertEquals(1.8, states.get(4).end, 0);
        // "test" starts a new caption, so its highlight index goes back to 0, while its selection
        // stays at 5.
        assertEquals(0, states.get(5).highlightIndex);
        assertEquals(5, states.get(5).selectedIndex);

        // With the progressive flag, at the caption's last word every word up to it, here all
        // three, is in the highlight colour.
        String progressive = SubtitleExporter.buildSubtitles(captions, "#FFFFFF", "#FF0000", true).get(4).html;
        assertEquals("<font color=\"#FF0000\">this</font> <font color=\"#FF0000\">is</font> <font color=\"#FF0000\">a</font>", progressive);
    }

    /**
     * Kept across tests in this class, so the spoken clip is made only once.
     */
    private static File clip;

    private static VideoSubtitleActivity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clip = clip != null ? clip : Fixtures.spokenVideo("hello world this is a test", 3);
        // Each call makes a new project and its intent from the shared clip and transcript.
        Intent intent = Fixtures.newProject(app, clip, Fixtures.TRANSCRIPT);
        VideoSubtitleActivity editor = Robolectric.buildActivity(VideoSubtitleActivity.class, intent).setup().get();
        // Returns the editor once its word adapter and playback ticker exist, which is when it can
        // be played and its captions read.
        return Fixtures.waitFor(() -> editor.wordAdapter != null && editor.playbackTicker != null ? editor : null, 10_000);
    }

    /** Lets pending caption builds land, then playback run on until the player's position reaches ms. */
    private static void playTo(VideoSubtitleActivity editor, long ms) throws Exception {
        // An empty task that is submitted and awaited finishes after the tasks queued before it,
        // provided the executor runs them in order. The idle that follows delivers what those
        // tasks posted to the main thread.
        editor.backgroundExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the difference from the current position is idled, so ms must not be behind the
        // player's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - editor.backgroundPlayer.getCurrentPosition()));
    }

    private static TextEffectConfig overlay(VideoSubtitleActivity editor) {
        return editor.getSelectedTextEntity().config;
    }

    /** Clicks an editor button and returns the view of the sheet it opens. */
    private static View sheet(VideoSubtitleActivity editor, int button) {
        editor.findViewById(button).performClick();
        // The idle lets the new dialog show before the latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the item at position of the first list under root (of colours: its card). */
    private static void pick(View root, int list, int position) {
        // position is an index among the rows that are laid out, which equals the list position
        // only while the list is scrolled to its top.
        View item = ((RecyclerView) root.findViewById(list)).getChildAt(position);
        // When the row has a card_view child, the click goes to it; otherwise the row itself is
        // clicked.
        View card = item.findViewById(R.id.card_view);
        (card != null ? card : item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void saveStyleAs(VideoSubtitleActivity editor, String name) {
        editor.findViewById(R.id.subtitleSaveButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fontSearchEditText)).setText(name);
        dialog.findViewById(R.id.fontSearchButton).performClick();
    }

    /** Whether a visible TextView under view shows text. */
    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE (invisible or gone) ends the search for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The loop condition also checks the type, so a plain view has no children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
