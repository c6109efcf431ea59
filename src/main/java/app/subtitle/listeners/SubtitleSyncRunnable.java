/*
 * Polls the player and keeps the subtitle overlay in step with playback. Each run updates the time
 * texts and the seek bar, then looks for the cue whose time span covers the current position. When
 * the covering cue changes, it copies the text and every style setting from styleSettings into the
 * selected text entity's config. It then starts either a per-word typewriter or a polled caption
 * animation, and moves the selection in the word list. When no cue covers the position, it blanks
 * the overlay. It reschedules itself on uiHandler every 50 ms. lastCue and lastHideTime carry
 * state between runs.
 */
package app.subtitle.listeners;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import androidx.media3.exoplayer.ExoPlayer;

import app.model.SubtitleData;
import app.subtitle.style.WordAdapter;
import app.text.AnimationType;
import app.text.FontSpec;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.videoinfo.VideoInfo;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import java.util.Iterator;
import java.util.List;

public final class SubtitleSyncRunnable implements Runnable {
    public final VideoSubtitleActivity activity;
    public final ExoPlayer player;
    public final List cues;
    /**
     * This is the cue applied on the last change. Comparing start, end and key against it stops
     * the same cue from being restyled and re-animated every 50 ms.
     */
    public SubtitleData lastCue;
    /**
     * This is the playback position, in ms, at which the overlay was last blanked. It throttles
     * repeated blanking while no cue is active.
     */
    public long lastHideTime;

    public SubtitleSyncRunnable(VideoSubtitleActivity videoSubtitleActivity, ExoPlayer exoPlayer, List list) {
        this.activity = videoSubtitleActivity;
        this.player = exoPlayer;
        this.cues = list;
        this.lastCue = null;
        this.lastHideTime = 0L;
    }

    @Override
    public final void run() {
        boolean found;
        SubtitleData cue;
        ExoPlayer exoPlayer = this.player;
        // One position is read and used for both the cue search and the hide timing.
        long position = exoPlayer.getCurrentPosition();
        VideoSubtitleActivity videoSubtitleActivity = this.activity;
        if (exoPlayer != null) {
            long currentPosition = exoPlayer.getCurrentPosition();
            long duration = exoPlayer.getDuration();
            videoSubtitleActivity.currentTimeText.setText(VideoSubtitleActivity.formatDuration(currentPosition));
            videoSubtitleActivity.durationText.setText(VideoSubtitleActivity.formatDuration(duration));
            // The seek bar works in whole milliseconds, so duration and position are cast to int
            // on every tick.
            videoSubtitleActivity.progressSeekBar.setMax((int) duration);
            videoSubtitleActivity.progressSeekBar.setProgress((int) currentPosition);
        }
        // Find the cue that covers the current playback position
        Iterator it = this.cues.iterator();
        while (true) {
            if (!it.hasNext()) {
                cue = null;
                found = false;
                break;
            }
            cue = (SubtitleData) it.next();
            // Cue times are in seconds and position is in ms. Both ends are inclusive. Example:
            // start 1.5 and end 3.0 cover 1500 to 3000 ms, so at exactly 3000 ms an earlier-listed
            // cue ending there beats a later one starting there.
            if (position >= cue.start * 1000.0 && position <= cue.end * 1000.0) {
                found = true;
                break;
            }
        }
        if (found) {
            SubtitleData previous = this.lastCue;
            if (previous == null || cue.start != previous.start || cue.end != previous.end || !cue.key.equals(previous.key)) {
                int wordIndex = 0;
                Spanned fromHtml = Html.fromHtml(cue.html, Html.FROM_HTML_MODE_LEGACY);
                String currentKey = videoSubtitleActivity.outputPath;
                String key = cue.key;
                // outputPath takes the cue key here only if it was still null. It is overwritten
                // with the key unconditionally at the end of this branch.
                if (currentKey == null) {
                    videoSubtitleActivity.outputPath = key;
                }
                TextEffectRenderer selectedTextEntity = videoSubtitleActivity.getSelectedTextEntity();
                // Without a selected entity the style and animation steps are skipped, but the
                // word-list selection below still moves.
                if (selectedTextEntity != null) {
                    TextEffectConfig config = selectedTextEntity.config;
                    config.text = fromHtml;
                    VideoInfo videoInfo = videoSubtitleActivity.styleSettings;
                    config.backgroundEnabled = videoInfo.backgroundEnabled;
                    config.backgroundStyle = videoInfo.backgroundStyleType;
                    config.backgroundColor = videoInfo.backgroundColor;
                    config.borderColor = videoInfo.backgroundBorderColor;
                    config.borderWidth = videoInfo.borderSize;
                    config.hasBorder = videoInfo.borderEnabled;
                    config.translucentBackground = videoInfo.backgroundAlphaEnabled;
                    config.highlightStyle = videoInfo.highlightBackgroundMode;
                    config.blurEnabled = videoInfo.maskTextEnabled;
                    config.blurRadius = videoInfo.maskRadius;
                    int highlightIndex = cue.highlightIndex;
                    config.highlightIndex = highlightIndex;
                    config.textColor = videoInfo.highlightedTextColor;
                    config.clearSpansAfterUse = videoInfo.highlightedBackgroundEnabled;
                    config.decorationEnabled = videoInfo.highlightedRelativeScaleEnabled;
                    config.scaleXEnabled = videoInfo.highlightedScaleXEnabled;
                    FontSpec font = config.font;
                    font.color = videoInfo.textColor;
                    font.family = videoInfo.fontName;
                    config.outlineEnabled = videoInfo.strokeEnabled;
                    config.outlineColor = videoInfo.strokeColor;
                    config.strokeWidth = videoInfo.strokeWidth;
                    config.shadowEnabled = videoInfo.shadowEnabled;
                    config.shadowColor = videoInfo.shadowColor;
                    config.shadowRadius = videoInfo.shadowRadius;
                    config.shadowDx = videoInfo.shadowX;
                    config.shadowDy = videoInfo.shadowY;
                    AnimationType animationType = videoInfo.animationType;
                    config.animation = animationType;
                    boolean animated = videoInfo.animationEnabled;
                    config.animated = animated;
                    config.preset = videoInfo.styleType;
                    config.allCaps = videoInfo.textUppercase;
                    Handler handler = videoSubtitleActivity.mainLooperHandler;
                    // The typewriter path applies only when animation is enabled and the type is
                    // TYPEWRITER. Every other case goes through ProgressPollTask on
                    // mainLooperHandler.
                    if (animated && animationType == AnimationType.TYPEWRITER) {
                        int lastIndex = videoSubtitleActivity.lastSelectedIndex;
                        int cueIndex = cue.index;
                        Handler workerHandler = videoSubtitleActivity.workerHandler;
                        // Moving to a different cue index drops every callback pending on
                        // workerHandler, including the cursor post from the previous word, and
                        // clears isExporting.
                        if (cueIndex != lastIndex) {
                            videoSubtitleActivity.lastSelectedIndex = cueIndex;
                            workerHandler.removeCallbacksAndMessages(null);
                            videoSubtitleActivity.isExporting = false;
                        }
                        String plainText = Html.fromHtml(cue.html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
                        // The plain text is split on whitespace. highlightIndex must be below the
                        // word count, or words[wordIndex] throws.
                        String[] words = plainText.split("\\s+");
                        int length = plainText.length();
                        // Character offset where the highlighted word starts
                        int offset = 0;
                        // The loop walks words 0..highlightIndex. Example: "Hello big world" with
                        // highlightIndex 2 gives offsets 6 and then 10. At word 2 ("world", length
                        // 5) the typewriter starts at offset 10 and ends at 15.
                        while (wordIndex <= highlightIndex) {
                            if (wordIndex == highlightIndex) {
                                int wordLength = words[wordIndex].length();
                                long cueMillis = (long) ((cue.end - cue.start) * 1000.0d);
                                // The whole cue duration is spread over the word's characters.
                                // Example: a cue from 2.0 to 3.0 s is 1000 ms, and a 5-letter word
                                // gives 200 ms per step. max(…,1) avoids dividing by zero when the
                                // word is empty.
                                long stepDelay = cueMillis / Math.max(wordLength, 1);
                                workerHandler.postDelayed(new CursorBlinkRunnable(videoSubtitleActivity, 21), 500L);
                                SubtitleDragListener subtitleDragListener = new SubtitleDragListener(this, offset, config, wordLength, selectedTextEntity);
                                // The typewriter task gets the character count and step delay and
                                // reports to subtitleDragListener. It is posted on
                                // mainLooperHandler, while the cursor runnable goes to
                                // workerHandler.
                                DelayedProgressTask typewriterTask = new DelayedProgressTask(videoSubtitleActivity, new int[]{0}, wordLength, subtitleDragListener, stepDelay);
                                handler.post(typewriterTask);
                            } else {
                                offset = Math.min(words[wordIndex].length() + 1 + offset, length);
                            }
                            wordIndex++;
                        }
                    } else {
                        // Every non-typewriter case, including animation disabled, uses
                        // CaptionAnimationListener kind 4, driven by ProgressPollTask with 20
                        // passed as its long argument.
                        CaptionAnimationListener effectTask = new CaptionAnimationListener(this, config, selectedTextEntity, 4);
                        handler.post(new ProgressPollTask(videoSubtitleActivity, new int[]{0}, effectTask, (long) 20.0f));
                    }
                }
                int selected = cue.selectedIndex;
                // The list move is posted to subtitleList so that it runs on that view's queue.
                videoSubtitleActivity.subtitleList.post(new IntArgTask(videoSubtitleActivity, selected, 0));
                WordAdapter wordAdapter = videoSubtitleActivity.wordAdapter;
                int previousSelected = wordAdapter.selectedIndex;
                wordAdapter.selectedIndex = selected;
                // -1 marks no earlier selection. Otherwise the old row is refreshed so its
                // highlight is removed, and then the new row is refreshed.
                if (previousSelected != -1) {
                    wordAdapter.notifyItemChanged(previousSelected);
                }
                wordAdapter.notifyItemChanged(wordAdapter.selectedIndex);
                videoSubtitleActivity.outputPath = key;
                this.lastCue = cue;
            }
        } else if (this.lastCue != null || position - this.lastHideTime > 500) {
            TextEffectRenderer selectedTextEntity2 = videoSubtitleActivity.getSelectedTextEntity();
            if (selectedTextEntity2 != null) {
                selectedTextEntity2.config.text = "";
                selectedTextEntity2.updateBitmap(true);
                videoSubtitleActivity.motionView.invalidate();
            }
            this.lastCue = null;
            this.lastHideTime = position;
        }
        // The runnable re-posts itself every 50 ms with no end condition of its own, so stopping
        // it means removing it from uiHandler.
        videoSubtitleActivity.uiHandler.postDelayed(this, 50L);
    }
}
