package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

/** What several tests need: real media made with Debian's tools, a project, and waiting. */
public final class Fixtures {
    /**
     * A transcript as the service answers it: "hello world this is a test", two segments whose
     * texts start with a space.
     */
    public static final String TRANSCRIPT = "{\"task\":\"transcribe\",\"language\":\"english\",\"duration\":3.0,"
            + "\"text\":\"hello world this is a test\",\"words\":["
            + word("hello", 0.1, 0.5) + "," + word("world", 0.5, 1.0) + "," + word("this", 1.2, 1.5) + ","
            + word("is", 1.5, 1.7) + "," + word("a", 1.7, 1.8) + "," + word("test", 1.8, 2.4) + "],\"segments\":["
            + "{\"id\":0,\"text\":\" hello world\",\"start\":0.1,\"end\":1.0,\"words\":["
            + word("hello", 0.1, 0.5) + "," + word("world", 0.5, 1.0) + "]},"
            + "{\"id\":1,\"text\":\" this is a test\",\"start\":1.2,\"end\":2.4,\"words\":["
            + word("this", 1.2, 1.5) + "," + word("is", 1.5, 1.7) + "," + word("a", 1.7, 1.8) + ","
            + word("test", 1.8, 2.4) + "]}]}";

    private static String word(String word, double start, double end) {
        return "{\"word\":\"" + word + "\",\"start\":" + start + ",\"end\":" + end + "}";
    }

    /** The provider of a video the picker hands over as a content Uri: its display name and size. */
    public static class PickedVideo extends FakeMediaStore {
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }
    }

    /** The video as the picker hands it over: a content Uri that names it and opens it. */
    public static Uri pickable(Application app, File video) {
        Uri uri = Uri.parse("content://test.videos/video/1");
        PickedVideo.file = video;
        Robolectric.setupContentProvider(PickedVideo.class, uri.getAuthority());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(video);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /** A 320x240 MP4 of the given seconds with the spoken text as its sound. */
    public static File spokenVideo(String text, int seconds) throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        File speech = new File(dir, "speech.wav");
        File video = new File(dir, "spoken clip.mp4");
        run("espeak-ng", "-w", speech.getPath(), text);
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                "-i", speech.getPath(), "-af", "apad", "-t", String.valueOf(seconds), "-c:v", "libx264",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-y", video.getPath());
        return video;
    }

    /**
     * A project as the preview screen makes one once the transcript is back: the remuxed copy in
     * app storage, the transcript file and the database row. Returns the editor's intent.
     */
    public static Intent newProject(Application app, File video, String transcript) throws Exception {
        File copy = new File(app.getFilesDir(), "fixed_" + video.getName());
        Files.copy(video.toPath(), copy.toPath());
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("VIDEO_URI", Uri.fromFile(copy).toString());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.outputPath = copy.getAbsolutePath();
        // The answer comes long after the player has read the video's size.
        waitFor(() -> preview.player.getVideoSize().width > 0 ? preview : null, 10_000);
        preview.onTranscriptionReady(transcript);
        // A free user sees an interstitial first (which never fills here); then the editor opens.
        Intent editor = waitFor(() -> shadowOf(preview).getNextStartedActivity(), 10_000);
        waitFor(() -> VideoInfoDatabase.getInstance(app).dao().getVideoInfo(copy.getAbsolutePath()), 10_000);
        return editor;
    }

    /**
     * Forgets the database that an earlier test opened: Robolectric closes every connection
     * between tests, while the app keeps its one instance in a static field.
     */
    public static void freshDatabase() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = VideoInfoDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper and sleeps until value gives non-null, at most timeoutMs. */
    public static <T> T waitFor(Supplier<T> value, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Pixels whose grey level differs by more than 48 between the two videos' frames at seconds. */
    public static int changedPixels(File a, File b, double seconds) throws Exception {
        byte[] first = greyFrame(a, seconds), second = greyFrame(b, seconds);
        assertEquals(first.length, second.length);
        int changed = 0;
        for (int i = 0; i < first.length; i++) {
            changed += Math.abs((first[i] & 0xff) - (second[i] & 0xff)) > 48 ? 1 : 0;
        }
        return changed;
    }

    /** The video's frame at seconds as grey levels, row by row. */
    public static byte[] greyFrame(File video, double seconds) throws Exception {
        File raw = File.createTempFile("frame", ".gray");
        run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(seconds), "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    public static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(String.join(" ", command) + "\n" + output, 0, process.waitFor());
    }
}
