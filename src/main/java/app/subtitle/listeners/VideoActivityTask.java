/*
 * Runs one step of the subtitle editor's setup and playback flow, chosen by the action code. The
 * default step binds all the views, wires the listeners, builds and starts backgroundPlayer, posts
 * step 1 to motionView and queues step 0 on backgroundExecutor. Step 0 parses the transcription
 * and posts step 3 to build the word list. SubtitleBuildTask posts steps 4 and 5, step 7 swaps to
 * the export layout and starts FrameExportTask, and a cancel posts step 6. The view steps depend
 * on the default step having assigned those fields.
 */
package app.subtitle.listeners;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.models.Transcription;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.consent.MediaUtils;
import app.text.AnimationType;
import app.text.FontSpec;
import app.text.Preset;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.videoinfo.VideoInfo;
import app.work.MessageDispatch;
import app.subtitle.style.WordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoActivityTask implements Runnable {

    /**
     * Codes without a case, including any above 8, fall through to the default setup.
     */
    public final int action;

    public final VideoSubtitleActivity activity;

    public VideoActivityTask(VideoSubtitleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Queued on backgroundExecutor by the default step, so the file read and the Gson
                // parse stay off the main thread; the adapter is built later, in step 3, on the
                // main looper.
                String jsonContent = VideoSubtitleActivity.readTextFile(activity.jsonPath);
                activity.transcription = new Gson().fromJson(jsonContent, Transcription.class);
                activity.subtitleSegments = activity.transcription.words;
                new Handler(Looper.getMainLooper())
                        .post(new VideoActivityTask(activity, 3));
                break;
            case 1:
                // Defaults first, then font colour, family, size, outline and shadow are copied
                // from styleSettings.
                TextEffectConfig layer = new TextEffectConfig();
                layer.rotation = 0.0F;
                layer.scale = 1.0F;
                layer.x = 0.0F;
                layer.y = 0.0F;
                layer.text = "";
                layer.font = new FontSpec();
                layer.animation = AnimationType.NONE;
                layer.animationProgress = 0.0F;
                layer.preset = Preset.NONE;
                layer.alignmentX = 1;
                layer.alignmentY = 1;
                layer.flipped = false;
                FontSpec font = new FontSpec();
                VideoInfo settings = activity.styleSettings;
                font.color = settings.textColor;
                font.family = settings.fontName;
                font.size = settings.fontSize;
                layer.font = font;
                layer.outlineEnabled = settings.strokeEnabled;
                layer.outlineColor = settings.strokeColor;
                layer.shadowEnabled = settings.shadowEnabled;
                layer.shadowColor = settings.shadowColor;
                layer.text = "";
                float rotation = settings.rotation;
                if (rotation != 0.0F) {
                    layer.rotation = rotation;
                }
                // Sized to motionView's current width and height; these are also the divisors for
                // normalizedPosition below.
                TextEffectRenderer entity = new TextEffectRenderer(layer,
                        activity.motionView.getWidth(), activity.motionView.getHeight(), activity.fontManager);
                VideoInfo currentSettings = activity.styleSettings;
                float[] position = activity.normalizedPosition;
                TextEffectConfig entityLayer = entity.config;
                // No stored placement yet: center the text and move it up
                if (currentSettings.centerX == 0.0F && currentSettings.centerY == 0.0F
                        && currentSettings.scale == 0.0F) {
                    MotionView motionView = activity.motionView;
                    motionView.prepareEntity(entity);
                    entity.applyAnchor(new PointF(entity.width * 0.5F, entity.height * 0.5F));
                    // The 0.8 default scale is set before the entity is added and selected.
                    entityLayer.scale = 0.8F;
                    motionView.entities.add(entity);
                    motionView.selectEntity(entity, true);
                    PointF center = entity.anchorPoint();
                    // The anchor's y is halved and then divided by the view size: anchor (500,
                    // 300) becomes (500, 150), which in a 1000×600 view gives normalizedPosition
                    // (0.5, 0.25).
                    center.y *= 0.5F;
                    entity.applyAnchor(center);
                    position[0] = center.x / activity.motionView.getWidth();
                    position[1] = center.y / activity.motionView.getHeight();
                } else {
                    // The stored centerX/centerY are view pixels (they are divided by the view
                    // size below), and the stored scale is applied as is. A saved placement of
                    // exactly (0, 0) with scale 0 cannot be told apart from "none saved".
                    PointF center = new PointF(activity.styleSettings.centerX, activity.styleSettings.centerY);
                    MotionView motionView = activity.motionView;
                    float scale = activity.styleSettings.scale;
                    motionView.prepareEntity(entity);
                    entity.applyAnchor(center);
                    entityLayer.scale = scale;
                    motionView.entities.add(entity);
                    motionView.selectEntity(entity, true);
                    // Example: centerX 540 and centerY 960 in a 1080×1920 view give
                    // normalizedPosition (0.5, 0.5).
                    position[0] = activity.styleSettings.centerX / activity.motionView.getWidth();
                    position[1] = activity.styleSettings.centerY / activity.motionView.getHeight();
                }
                // Records whichever branch ran, either the 0.8 default or the stored scale, along
                // with the settings rotation or 0.
                activity.savedScale = entityLayer.scale;
                activity.savedRotation = entityLayer.rotation;
                // Requests a redraw so that the added entity appears.
                activity.motionView.invalidate();
                break;
            case 2:
                // Runs as the end action of ActivityClickListener code 2's slide-out, so the card
                // disappears only once it is off to the side.
                activity.cardView.setVisibility(View.GONE);
                break;
            case 3:
                // wordAdapter is replaced each time this step runs and gets a fresh
                // SubtitleEventListener bound to the activity; IntArgTask code 1 notifies through
                // it.
                activity.wordAdapter = new WordAdapter(
                        activity,
                        activity.subtitleSegments,
                        new SubtitleEventListener(activity));
                activity.subtitleList.setAdapter(activity.wordAdapter);
                break;
            case 4:
                activity.cancelPlaybackTicker();
                break;
            case 5:
                // When playback is stopped, it resumes a little behind where it was. When it is
                // playing, only the ticker is restarted over selectedItems; in SubtitleBuildTask's
                // order, step 4 has just cancelled it.
                if (!activity.backgroundPlayer.isPlaying()) {
                    // Steps back 2000 from getCurrentPosition(), floored at 0: 5000 gives 3000, and 1500 gives 0.
                    long rewindPosition = Math.max(
                            activity.backgroundPlayer.getCurrentPosition() - 2000, 0);
                    activity.backgroundPlayer.seekTo(rewindPosition);
                    activity.backgroundPlayer.play();
                } else {
                    activity.startPlaybackTicker(
                            activity.backgroundPlayer,
                            activity.selectedItems);
                }
                break;
            case 6:
                // INVISIBLE keeps the spinner's space in the layout, where GONE would remove it.
                activity.loadingSpinner.setVisibility(View.INVISIBLE);
                break;
            case 7:
                String size = "playerViewWidth : " + activity.videoView.getWidth()
                        + ", playerViewHeight : " + activity.videoView.getHeight();
                Log.d(activity.logTag, size);
                // The frame size is copied into locals and handed to FrameExportTask along with
                // the duration.
                int videoWidth = activity.frameWidth;
                int videoHeight = activity.frameHeight;
                Log.d(activity.logTag,
                        "videoWidth: " + videoWidth
                                + ", videoHeight: " + videoHeight);
                activity.cancelPlaybackTicker();
                // backgroundPlayer is moved to its end before the preview takes over; this is
                // skipped while the duration is C.TIME_UNSET.
                if (activity.backgroundPlayer != null
                        && activity.backgroundPlayer.getDuration() != C.TIME_UNSET) {
                    activity.backgroundPlayer.seekTo(
                            activity.backgroundPlayer.getDuration());
                }
                activity.videoView.setUseController(false);
                // Converts milliseconds to seconds: 12500 becomes 12.5.
                double duration = activity.backgroundPlayer.getDuration() / 1000.0;
                // A new preview player is built every time this step runs, prepared and left
                // paused; the style button (ActivityClickListener's default branch) starts it.
                activity.previewPlayer = new ExoPlayer.Builder(activity).build();
                activity.previewPlayerView.setPlayer(activity.previewPlayer);
                activity.previewPlayer.addListener(new IconStateListener(activity, 0));
                activity.previewPlayer.setMediaItem(
                        MediaItem.fromUri(activity.videoUri));
                activity.previewPlayer.prepare();
                activity.previewPlayer.pause();
                // Progress on the border is measured against a maximum of 200.
                activity.progressBorderView.setMax(200);
                int color = androidx.core.content.ContextCompat.getColor(activity, R.color.colorQuadrary);
                activity.progressBorderView.setProgressColor(color);
                // Swaps to the export layout; ActivityClickListener code 3 restores these four
                // views on cancel.
                activity.playerContainer.setVisibility(View.GONE);
                activity.toolbar.setVisibility(View.GONE);
                activity.subtitleList.setVisibility(View.GONE);
                activity.controlsLayout.setVisibility(View.VISIBLE);
                // The export runs on backgroundExecutor, which a cancel shuts down and replaces.
                activity.backgroundExecutor.execute(
                        new FrameExportTask(activity, videoWidth, videoHeight, duration));
                break;
            case 8:
                Context applicationContext = activity.getApplicationContext();
                // The tick periods are loaded once into a shared, unmodifiable list. The check
                // outside the lock skips locking once the list is set, and the check inside stops
                // two threads from both filling it.
                if (MediaUtils.cachedValues == null) {
                    synchronized (MediaUtils.class) {
                        if (MediaUtils.cachedValues == null) {
                            int[] periods = applicationContext
                                    .getResources()
                                    .getIntArray(R.array.processing_playback_ticker_periods);
                            List<Integer> out = new ArrayList<>(periods.length);
                            // The ints are boxed one by one, keeping the order from the resource.
                            for (int period : periods) out.add(period);
                            MediaUtils.cachedValues = Collections.unmodifiableList(out);
                        }
                    }
                }
                // Every caller receives the same cached list instance.
                activity.subtitleItems = MediaUtils.cachedValues;
                break;
            default:
                // Full view setup; the toolbar is given an empty title before it becomes the
                // action bar.
                activity.toolbar = activity.findViewById(R.id.toolbar);
                activity.toolbar.setTitle("");
                activity.setSupportActionBar(activity.toolbar);
                activity.motionView = activity.findViewById(R.id.mainCanvas);
                activity.motionView.setMotionViewCallback(new VideoActivityErrorListener(activity));
                activity.videoView = activity.findViewById(R.id.backgroundPlayerView);
                activity.loadingSpinner = activity.findViewById(R.id.progressBar);
                activity.durationText = activity.findViewById(R.id.durationText);
                activity.currentTimeText = activity.findViewById(R.id.currentTimeText);
                activity.progressSeekBar = activity.findViewById(R.id.progressSeekBar);
                activity.progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(activity, 1));
                activity.subtitleList = activity.findViewById(R.id.subtitleList);
                // A horizontal list, so the words scroll sideways.
                activity.subtitleList.setLayoutManager(
                        new LinearLayoutManager(
                                activity, LinearLayoutManager.HORIZONTAL, false));
                activity.cardView = activity.findViewById(R.id.cardView);
                // Parked to the right by its own width and hidden, so that ActivityClickListener
                // code 2's first slide-in starts from the side. If the card has not been laid out
                // yet, getWidth returns 0 here.
                activity.cardView.setTranslationX((float) activity.cardView.getWidth());
                activity.cardView.setVisibility(View.GONE);
                // These four buttons and the preview image use the activity itself as their click
                // listener.
                activity.findViewById(R.id.button_select_font)
                        .setOnClickListener(activity);
                activity.findViewById(R.id.button_font_size)
                        .setOnClickListener(activity);
                activity.findViewById(R.id.button_select_color)
                        .setOnClickListener(activity);
                activity.findViewById(R.id.button_select_animation)
                        .setOnClickListener(activity);
                activity.previewImage = activity.findViewById(R.id.button_select_style);
                activity.previewImage.setOnClickListener(activity);
                activity.findViewById(R.id.subtitleSaveButton)
                        .setOnClickListener(new ActivityClickListener(activity, 0));
                activity.findViewById(R.id.subtitleBackButton)
                        .setOnClickListener(new ActivityClickListener(activity, 1));
                activity.animationButton = activity.findViewById(R.id.animationButton);
                activity.animationButton.setOnClickListener(new ActivityClickListener(activity, 2));
                activity.playerContainer = activity.findViewById(R.id.backgroundPlayerContainer);
                activity.controlsLayout = activity.findViewById(R.id.controlsLayout);
                activity.bannerContainer = activity.findViewById(R.id.bottomBannerContainer);
                activity.previewPlayerView = activity.findViewById(R.id.previewPlayerView);
                activity.percentButton = activity.findViewById(R.id.percentButton);
                activity.progressBorderView = activity.findViewById(R.id.progressBorderView);
                activity.exportButton = activity.findViewById(R.id.exportButton);
                activity.exportButton.setOnClickListener(new ActivityClickListener(activity, 3));
                activity.fontButton = activity.findViewById(R.id.fontButton);
                activity.fontButton.setOnClickListener(new ActivityClickListener(activity, 4));
                activity.styleButton = activity.findViewById(R.id.styleButton);
                activity.styleButton.setOnClickListener(new ActivityClickListener(activity, 5));
                // Step 1 reads motionView's size, so it is posted to the view instead of running
                // now.
                activity.motionView.post(new VideoActivityTask(activity, 1));
                // This first run uses whatever maxWordCount and needProgressiveHtml the settings
                // hold, unlike later style changes, which force 4 and false.
                activity.processVideoAsync(
                        activity.styleSettings.maxWordCount,
                        activity.styleSettings.needProgressiveHtml);
                // These views come from the player view's controller layout and are recoloured to
                // the subtitle colour.
                TextView durationText = activity.videoView.findViewById(R.id.exo_duration);
                TextView currentTime = activity.videoView.findViewById(R.id.exo_position);
                ImageView fullscreenIcon = activity.videoView.findViewById(R.id.exo_fullscreen_icon);
                int subtitleColor = androidx.core.content.ContextCompat.getColor(activity, R.color.colorSubtitle);
                durationText.setTextColor(subtitleColor);
                currentTime.setTextColor(subtitleColor);
                fullscreenIcon.setColorFilter(subtitleColor);
                View controlsBackground = activity.videoView.findViewById(R.id.exo_controls_background);
                int background = androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackgroundQuadrary);
                controlsBackground.setBackgroundColor(background);
                // Built, given the video, prepared and started; then it is attached to
                // backgroundPlayerView, the same view id already held as videoView.
                activity.backgroundPlayer = new ExoPlayer.Builder(activity).build();
                activity.backgroundPlayer.setMediaItem(
                        MediaItem.fromUri(activity.videoUri));
                activity.backgroundPlayer.prepare();
                activity.backgroundPlayer.play();
                PlayerView backgroundPlayerView = activity.findViewById(R.id.backgroundPlayerView);
                backgroundPlayerView.setPlayer(activity.backgroundPlayer);
                backgroundPlayerView.post(new MessageDispatch(activity, 9, backgroundPlayerView));
                activity.backgroundPlayer.addListener(
                        new IconStateListener(activity, 1));
                activity.backgroundPlayer.addListener(
                        new StateChangeListener(activity, 2));
                // Parsing the transcription is queued last, on the background executor; the word
                // list appears once step 0 posts step 3.
                activity.backgroundExecutor.execute(new VideoActivityTask(activity, 0));
                break;
        }
    }
}
