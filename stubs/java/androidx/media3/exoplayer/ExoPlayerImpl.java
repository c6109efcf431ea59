// Stand-in for androidx.media3:media3-exoplayer (AAR only here): the player that
// ExoPlayer.Builder builds. It decodes nothing. It keeps the state, playWhenReady and the position
// on the main looper: the position runs with SystemClock.uptimeMillis while playing and playback
// ends at the duration. prepare() reads the duration and the video size with Debian's ffprobe and
// the cues of the selected text/vtt subtitle file, then the player is READY; cues are sent as the
// position enters and leaves them.
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl implements ExoPlayer {
    private static final String TAG = "ExoPlayerImpl";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::onTick;

    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    /** Position in ms at baseTimeMs; it runs on from there while playing. */
    private long positionMs;
    private long baseTimeMs;
    private long durationMs = C.TIME_UNSET;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private List<TimedCue> timedCues = Collections.emptyList();
    /** Counts loads, so that a load overtaken by a new item or by release() is dropped. */
    private int loadId;
    // What the listeners were last told.
    private int toldState = STATE_IDLE;
    private boolean toldPlaying;
    private List<Cue> toldCues = Collections.emptyList();

    ExoPlayerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        fixPosition();
        this.mediaItem = mediaItem;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        timedCues = Collections.emptyList();
        loadId++;
        if (state != STATE_IDLE) {
            state = STATE_BUFFERING;
            load();
        }
        changed();
    }

    @Override
    public void prepare() {
        if (released || state != STATE_IDLE || mediaItem == null) {
            return;
        }
        fixPosition();
        state = STATE_BUFFERING;
        load();
        changed();
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        fixPosition();
        this.playWhenReady = playWhenReady;
        changed(EVENT_PLAY_WHEN_READY_CHANGED);
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        fixPosition();
        this.positionMs = clamp(positionMs);
        // A real ExoPlayer normally passes through STATE_BUFFERING while a seek loads; here a seek
        // made in READY or ENDED lands at once on READY, or on ENDED when the clamped position is
        // at or past a known duration.
        if (state == STATE_READY || state == STATE_ENDED) {
            state = durationMs != C.TIME_UNSET && this.positionMs >= durationMs ? STATE_ENDED : STATE_READY;
        }
        changed(EVENT_POSITION_DISCONTINUITY);
    }

    @Override
    public long getCurrentPosition() {
        return isPlaying() ? clamp(positionMs + SystemClock.uptimeMillis() - baseTimeMs) : positionMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        fixPosition();
        released = true;
        loadId++;
        handler.removeCallbacks(tick);
        listeners.clear();
        state = STATE_IDLE;
    }

    /** Takes the running position as the new base, before anything that may stop or start it. */
    private void fixPosition() {
        positionMs = getCurrentPosition();
        baseTimeMs = SystemClock.uptimeMillis();
    }

    private long clamp(long position) {
        return Math.max(0, durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs));
    }

    /** Runs at the next cue boundary or at the end while playing. */
    private void onTick() {
        fixPosition();
        if (durationMs != C.TIME_UNSET && positionMs >= durationMs) {
            state = STATE_ENDED;
        }
        changed();
    }

    /**
     * Tells the listeners about the given events and about any change of the state, of isPlaying
     * and of the cues at the position, then schedules the next tick.
     */
    private void changed(int... events) {
        List<Integer> flags = new ArrayList<>();
        for (int event : events) {
            flags.add(event);
        }
        if (state != toldState) {
            toldState = state;
            flags.add(EVENT_PLAYBACK_STATE_CHANGED);
        }
        boolean playing = isPlaying();
        if (playing != toldPlaying) {
            toldPlaying = playing;
            flags.add(EVENT_IS_PLAYING_CHANGED);
        }
        long position = getCurrentPosition();
        List<Cue> cues = new ArrayList<>();
        for (TimedCue timedCue : timedCues) {
            if (timedCue.startMs <= position && position < timedCue.endMs) {
                cues.add(timedCue.cue);
            }
        }
        if (!cues.equals(toldCues)) {
            toldCues = cues;
            flags.add(EVENT_CUES);
        }
        handler.removeCallbacks(tick);
        if (playing) {
            long next = durationMs == C.TIME_UNSET ? Long.MAX_VALUE : durationMs;
            for (TimedCue timedCue : timedCues) {
                if (timedCue.startMs > position) {
                    next = Math.min(next, timedCue.startMs);
                }
                if (timedCue.endMs > position) {
                    next = Math.min(next, timedCue.endMs);
                }
            }
            if (next != Long.MAX_VALUE) {
                handler.postDelayed(tick, next - position);
            }
        }
        if (flags.isEmpty()) {
            return;
        }
        int[] eventArray = new int[flags.size()];
        for (int i = 0; i < eventArray.length; i++) {
            eventArray[i] = flags.get(i);
        }
        Events changes = new Events(eventArray);
        CueGroup cueGroup = new CueGroup(cues, position * 1000);
        for (Listener listener : listeners) {
            if (changes.contains(EVENT_PLAYBACK_STATE_CHANGED)) {
                listener.onPlaybackStateChanged(state);
            }
            if (changes.contains(EVENT_IS_PLAYING_CHANGED)) {
                listener.onIsPlayingChanged(playing);
            }
            if (changes.contains(EVENT_VIDEO_SIZE_CHANGED)) {
                listener.onVideoSizeChanged(videoSize);
            }
            if (changes.contains(EVENT_CUES)) {
                listener.onCues(cueGroup);
            }
            listener.onEvents(this, changes);
        }
    }

    /** Reads the item off the main thread; the result comes back on the main looper. */
    private void load() {
        final int id = ++loadId;
        final MediaItem item = mediaItem;
        Thread thread = new Thread(() -> {
            Loaded loaded = new Loaded();
            try {
                read(item, loaded);
            } catch (IOException | InterruptedException | RuntimeException e) {
                loaded.error = e;
            }
            handler.post(() -> onLoaded(id, loaded));
        }, "ExoPlayer:Loader");
        thread.setDaemon(true);
        thread.start();
    }

    private void onLoaded(int id, Loaded loaded) {
        if (id != loadId || released) {
            return;
        }
        fixPosition();
        // Where a real ExoPlayer would report the failure as a PlaybackException through
        // onPlayerError and getPlayerError, this stub only logs it and falls back to STATE_IDLE,
        // so listeners see nothing but the state change.
        if (loaded.error != null) {
            Log.e(TAG, "Playback error", loaded.error);
            state = STATE_IDLE;
            changed();
            return;
        }
        durationMs = loaded.durationMs;
        timedCues = loaded.cues;
        positionMs = clamp(positionMs);
        boolean sizeChanged = loaded.videoSize.width != videoSize.width || loaded.videoSize.height != videoSize.height;
        videoSize = loaded.videoSize;
        state = STATE_READY;
        if (sizeChanged) {
            changed(EVENT_VIDEO_SIZE_CHANGED);
        } else {
            changed();
        }
    }

    private static final class Loaded {
        long durationMs = C.TIME_UNSET;
        VideoSize videoSize = VideoSize.UNKNOWN;
        List<TimedCue> cues = Collections.emptyList();
        Exception error;
    }

    private static final class TimedCue {
        final long startMs;
        final long endMs;
        final Cue cue;

        TimedCue(long startMs, long endMs, Cue cue) {
            this.startMs = startMs;
            this.endMs = endMs;
            this.cue = cue;
        }
    }

    /** Runs ffprobe on the media and parses the first text/vtt subtitle file selected by default. */
    private void read(MediaItem item, Loaded loaded) throws IOException, InterruptedException {
        if (item.localConfiguration == null) {
            throw new IOException("The media item has no Uri");
        }
        Uri uri = item.localConfiguration.uri;
        File copy = null;
        String path = uri.getPath();
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
            copy = File.createTempFile("media", null, context.getCacheDir());
            try (InputStream in = open(uri); OutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
            }
            path = copy.getPath();
        }
        Map<String, String> probed;
        try {
            probed = probe(path);
        } finally {
            if (copy != null) {
                copy.delete();
            }
        }
        if (probed.containsKey("duration")) {
            loaded.durationMs = Math.round(Double.parseDouble(probed.get("duration")) * 1000);
        }
        loaded.videoSize = new VideoSize(Integer.parseInt(probed.getOrDefault("width", "0")),
                Integer.parseInt(probed.getOrDefault("height", "0")));
        for (MediaItem.SubtitleConfiguration subtitle : item.localConfiguration.subtitleConfigurations) {
            // Media3 also parses side-loaded subtitles in other formats and can select a track
            // through language or other preferences; this stub reads only the first text/vtt
            // configuration carrying the default flag and ignores every other subtitle file.
            if (MimeTypes.TEXT_VTT.equals(subtitle.mimeType) && (subtitle.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0) {
                loaded.cues = parseWebVtt(subtitle.uri);
                break;
            }
        }
    }

    /**
     * Runs ffprobe on a file: "width" and "height" of its first video stream and "duration" in
     * seconds, each that ffprobe knows. The tests' MediaMetadataRetriever shadow reads the
     * duration here too.
     */
    public static Map<String, String> probe(String path) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "default=noprint_wrappers=1", path)
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("ffprobe failed on " + path + ": " + output.trim());
        }
        Map<String, String> values = new HashMap<>();
        for (String line : output.split("\n")) {
            String[] pair = line.trim().split("=", 2);
            if (pair.length == 2 && !pair[1].equals("N/A")) {
                values.putIfAbsent(pair[0], pair[1]);
            }
        }
        return values;
    }

    /** A file path, a file:// Uri or, through the ContentResolver, any other Uri. */
    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /**
     * The cues of a WebVTT file: each block with a "start --> end" line, its text on the lines
     * after it, tags removed. Header, NOTE and STYLE blocks carry no cue.
     */
    private List<TimedCue> parseWebVtt(Uri uri) throws IOException {
        String content;
        try (InputStream in = open(uri)) {
            content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<TimedCue> cues = new ArrayList<>();
        for (String block : content.replace("\r\n", "\n").split("\n[ \t]*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                int arrow = lines[i].indexOf("-->");
                if (arrow < 0) {
                    continue;
                }
                long startMs = parseTimestamp(lines[i].substring(0, arrow));
                // Media3's WebVTT parser reads the cue settings that follow the end time, such as
                // line, position and align, and keeps styling tags such as b and i as spans; this
                // stub drops the settings and, below, every tag, so each cue carries plain text
                // with no placement.
                long endMs = parseTimestamp(lines[i].substring(arrow + 3).trim().split("\\s+")[0]);
                StringBuilder text = new StringBuilder();
                for (int j = i + 1; j < lines.length; j++) {
                    text.append(j > i + 1 ? "\n" : "").append(lines[j]);
                }
                String plain = text.toString().replaceAll("<[^>]*>", "").replace("&lt;", "<")
                        .replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
                cues.add(new TimedCue(startMs, endMs, new Cue.Builder().setText(plain).build()));
                break;
            }
        }
        return cues;
    }

    /** [[hh:]mm:]ss.ttt in milliseconds. */
    private static long parseTimestamp(String timestamp) {
        double seconds = 0;
        for (String part : timestamp.trim().split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1000);
    }
}
