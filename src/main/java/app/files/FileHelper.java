package app.files;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.fenletia.vidsubtitle.models.Transcription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The project's transcript file and the text files made from it.
 */
public final class FileHelper {
    public static final String TAG = "FileHelper";

    /**
     * Regroups a transcript into captions of at most maxWords words. A caption never spans two
     * segments. The result has the transcript's own JSON shape with one segment per caption,
     * which SubtitleExporter.buildSubtitles reads.
     */
    public static String toCompatibleText(int maxWords, String json) {
        Gson gson = new Gson();
        Transcription transcription = gson.fromJson(json, Transcription.class);
        int size = Math.max(1, maxWords);
        ArrayList<Transcription.Segment> captions = new ArrayList<>();
        for (Transcription.Segment segment : transcription.segments) {
            for (int from = 0; from < segment.words.size(); from += size) {
                Transcription.Segment caption = new Transcription.Segment();
                caption.id = captions.size();
                caption.words = new ArrayList<>(segment.words.subList(from, Math.min(from + size, segment.words.size())));
                caption.start = caption.words.get(0).start;
                caption.end = caption.words.get(caption.words.size() - 1).end;
                StringBuilder text = new StringBuilder();
                for (Transcription.Segment.Word word : caption.words) {
                    if (text.length() > 0) text.append(' ');
                    text.append(word.word.trim());
                }
                caption.text = text.toString();
                captions.add(caption);
            }
        }
        transcription.segments = captions;
        return gson.toJson(transcription);
    }

    /**
     * Writes the project's transcript JSON to its one file in app storage, which the editor and
     * the player read as JSON_PATH, and returns that file's path.
     */
    public static String saveJsonFile(Context context, String json) {
        File file = new File(context.getFilesDir(), "transcription.json");
        writeTextFile(json, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Writes text as UTF-8, creating the parent folder when needed. A failure is logged.
     */
    public static void writeTextFile(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            Log.e(TAG, "Failed to write " + path, e);
        }
    }
}
