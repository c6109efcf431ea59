package exporter;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import app.consent.MediaScanListener;
import app.model.SubtitleData;
import app.text.ErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Encodes the captioned video one segment (seconds) at a time, then joins the parts into one MP4
 * in Movies/VidSubtitle. A gap is cut from the video as it is; a caption segment gets the frames
 * of the captions that start in it laid over it, each PNG from its time until the next one. A part
 * holds exactly the source frames whose times fall in its segment and no sound, so the parts join
 * to the source's length; the sound is taken whole from the source at the join. Each session that
 * succeeds starts the next step; export progress runs from 100 to 200 on the editor's 0..200
 * scale, after the frames' first half.
 */
public final class VideoExporter {

    /**
     * Length of the whole video in seconds; progress is measured against it.
     */
    public static double totalDuration;

    private static final String TAG = "VideoExporter";
    /**
     * The same encoder settings for every part, so the parts join without a re-encode.
     */
    private static final String CODECS = " -an -fps_mode passthrough -c:v libx264 -preset veryfast -pix_fmt yuv420p ";

    private VideoExporter() {
    }

    public static void exportSegments(Activity activity, Uri videoUri, int evenWidth, int evenHeight,
                                      ArrayList<double[]> segments, ArrayList<SubtitleData> sortedSubtitles,
                                      int index, ArrayList<String> finishedParts, ErrorListener listener) {
        File partsDir = new File(activity.getCacheDir(), "ExportParts");
        String input = FFmpegKitConfig.getSafParameterForRead(activity, videoUri);
        if (index >= segments.size()) {
            joinParts(activity, input, partsDir, finishedParts, listener);
            return;
        }
        double start = segments.get(index)[0];
        double length = segments.get(index)[1] - start;
        if (length <= 0) {
            // An empty range holds no frame, so it adds no part.
            exportSegments(activity, videoUri, evenWidth, evenHeight, segments, sortedSubtitles,
                    index + 1, finishedParts, listener);
            return;
        }
        partsDir.mkdirs();
        String part = new File(partsDir, String.format(Locale.ROOT, "part_%03d.mp4", index)).getAbsolutePath();
        String command = String.format(Locale.ROOT, "-y -ss %.3f -copyts -i \"%s\"", start, input);
        String video = String.format(Locale.ROOT, "trim=start=%.3f:end=%.3f,setpts=PTS-STARTPTS,scale=%d:%d,setsar=1",
                start, start + length, evenWidth, evenHeight);

        // The frames of the captions that start in this segment, in time order: {time, path}.
        List<Object[]> frames = new ArrayList<>();
        for (SubtitleData subtitle : sortedSubtitles) {
            if (subtitle.start >= start && subtitle.start < start + length) {
                for (int i = 0; i < subtitle.paths.size(); i++) {
                    frames.add(new Object[]{subtitle.durations.get(i), subtitle.paths.get(i)});
                }
            }
        }
        frames.sort(Comparator.comparingDouble(frame -> (Double) frame[0]));
        if (frames.isEmpty()) {
            command += " -vf " + video + " -map 0:v:0";
        } else {
            // A concat list shows each PNG for the time until the next one; the last one stays to
            // the end of the segment.
            StringBuilder list = new StringBuilder("ffconcat version 1.0\n");
            for (int i = 0; i < frames.size(); i++) {
                double until = i + 1 < frames.size() ? (Double) frames.get(i + 1)[0] : start + length;
                list.append("file '").append(frames.get(i)[1]).append("'\n")
                        .append(String.format(Locale.ROOT, "duration %.3f\n", until - (Double) frames.get(i)[0]));
            }
            File listFile = new File(partsDir, String.format(Locale.ROOT, "frames_%03d.txt", index));
            try {
                Files.write(listFile.toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                deleteFiles(partsDir);
                listener.onError("Could not write " + listFile + ": " + e.getMessage());
                return;
            }
            command += " -f concat -safe 0 -i \"" + listFile.getAbsolutePath() + "\" -filter_complex \"[0:v]" + video
                    + "[video];[1:v]scale=" + evenWidth + ":" + evenHeight + "[frames];[video][frames]overlay=0:0[out]\" -map [out]";
        }
        command += CODECS + "\"" + part + "\"";
        Log.d(TAG, "segment " + index + ": " + command);
        FFmpegKit.executeAsync(command, session -> {
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                finishedParts.add(part);
                exportSegments(activity, videoUri, evenWidth, evenHeight, segments, sortedSubtitles,
                        index + 1, finishedParts, listener);
            } else {
                ended(session, partsDir, null, listener, "segment " + index);
            }
        }, null, statistics -> listener.onExportProgress(
                100 + (int) (100 * (start + statistics.getTime() / 1000) / totalDuration)));
    }

    /**
     * Joins the parts with the concat demuxer and the source's sound, streams copied, into
     * Movies/VidSubtitle, and tells the media scanner.
     */
    private static void joinParts(Activity activity, String input, File partsDir, ArrayList<String> finishedParts,
                                  ErrorListener listener) {
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "VidSubtitle");
        StringBuilder list = new StringBuilder("ffconcat version 1.0\n");
        for (String part : finishedParts) {
            list.append("file '").append(part).append("'\n");
        }
        File listFile = new File(partsDir, "parts.txt");
        try {
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                throw new IOException("Failed to create directory: " + outputDir);
            }
            Files.write(listFile.toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            deleteFiles(partsDir);
            listener.onError(e.getMessage());
            return;
        }
        File output = new File(outputDir, "captioned_video_" + System.currentTimeMillis() + ".mp4");
        String command = "-y -f concat -safe 0 -i \"" + listFile.getAbsolutePath()
                + "\" -i \"" + input + "\" -map 0:v -map 1:a? -c copy -movflags +faststart \"" + output.getAbsolutePath() + "\"";
        Log.d(TAG, "join: " + command);
        FFmpegKit.executeAsync(command, session -> {
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                deleteFiles(partsDir);
                MediaScannerConnection.scanFile(activity, new String[]{output.getAbsolutePath()},
                        new String[]{"video/mp4"}, new MediaScanListener());
                listener.onExportFinished(output.getAbsolutePath());
            } else {
                ended(session, partsDir, output, listener, "join");
            }
        });
    }

    /**
     * A session that did not succeed: no part and no output is kept; a cancel is not an error.
     */
    private static void ended(FFmpegSession session, File partsDir, File output, ErrorListener listener,
                              String step) {
        deleteFiles(partsDir);
        if (output != null) {
            output.delete();
        }
        if (ReturnCode.isCancel(session.getReturnCode())) {
            Log.d(TAG, "Export cancelled at " + step);
        } else {
            listener.onError("Export failed at " + step + ", return code " + session.getReturnCode());
        }
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
