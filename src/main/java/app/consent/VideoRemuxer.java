/*
 * Provides static helpers for video files kept in the app's private files directory. writeMetadata
 * writes a file named after videoHash under "metadata", holding the input file's absolute path
 * with "_meta" appended. remux starts an asynchronous FFmpegKit run that writes the input to
 * "fixed_" plus videoHash, with completion handled by a SendTask built from the session id, the
 * callback and the output file. The returned session is kept in the shared static sessions map
 * under its id.
 */
package app.consent;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;

import callbacks.PreviewCallback;
import tasks.SendTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public abstract class VideoRemuxer {
    public static final HashMap sessions = new HashMap();

    public static void writeMetadata(Context context, File file, String videoHash) {
        File dir = new File(context.getFilesDir(), "metadata");
        if (!dir.exists()) {
            // getFilesDir already exists, so a single mkdir level is enough for the "metadata"
            // folder.
            dir.mkdir();
        }
        File metadataFile = new File(dir, videoHash);
        try (FileOutputStream fos = new FileOutputStream(metadataFile)) {
            fos.write((file.getAbsolutePath() + "_meta").getBytes());
        } catch (IOException e) {
            e.fillInStackTrace();
        }
    }

    public static void remux(Context context, File inputFile, String videoHash, String sessionId, PreviewCallback callback) {
        String inputPath = inputFile.getAbsolutePath();
        File outputFile = new File(context.getFilesDir(), "fixed_".concat(videoHash));
        // copies the streams without re-encoding and moves the index to the front of the file
        String command = "-i \"" + inputPath + "\" -c copy -movflags +faststart -y \"" + outputFile.getAbsolutePath() + "\"";
        FFmpegSession registry = FFmpegKit.executeAsync(command, new SendTask(sessionId, callback, outputFile, 6));
        // A new session under an existing sessionId replaces the old map entry.
        sessions.put(sessionId, registry);
    }
}
