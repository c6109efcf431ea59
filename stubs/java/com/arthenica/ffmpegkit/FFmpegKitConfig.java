// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): argument parsing, readable paths for
// Uris, the fonts ffmpeg's subtitles filter may use, and cancelling sessions.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpegKitConfig {
    /** Sessions not yet ended, by id. */
    static final Map<Long, FFmpegSession> sessions = new ConcurrentHashMap<>();
    /** The fontconfig file given to ffmpeg, once setFontDirectoryList has written it. */
    static volatile File fontConfigFile;

    private FFmpegKitConfig() {
    }

    /**
     * Splits a command into arguments: spaces separate them, and single or double quotes group a
     * part with spaces into one argument (the quotes are dropped). A quote after a backslash is
     * kept as it is.
     */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean started = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';
            if (quote == 0 && c == ' ') {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else if (quote == 0 && (c == '"' || c == '\'') && !escaped) {
                quote = c;
                started = true;
            } else if (quote == c && !escaped) {
                quote = 0;
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /**
     * A path ffmpeg can read the Uri's content from: a file Uri's own path, otherwise a copy of the
     * content in the cache directory. Null when the content cannot be read.
     */
    public static String getSafParameterForRead(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "saf_" + Integer.toHexString(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            in.transferTo(out);
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes a fontconfig file that adds these directories (and maps each font name key to its
     * value) to the system's fonts; later sessions run ffmpeg with it, so libass finds them.
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList,
                                            Map<String, String> fontNameMapping) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<fontconfig>\n"
                + "  <include ignore_missing=\"yes\">/etc/fonts/fonts.conf</include>\n");
        for (String directory : fontDirectoryList) {
            xml.append("  <dir>").append(TextUtils.htmlEncode(directory)).append("</dir>\n");
        }
        for (Map.Entry<String, String> mapping : fontNameMapping.entrySet()) {
            xml.append("  <match target=\"pattern\"><test qual=\"any\" name=\"family\"><string>")
                    .append(TextUtils.htmlEncode(mapping.getKey()))
                    .append("</string></test><edit name=\"family\" mode=\"assign\" binding=\"same\"><string>")
                    .append(TextUtils.htmlEncode(mapping.getValue())).append("</string></edit></match>\n");
        }
        xml.append("</fontconfig>\n");
        File file = new File(context.getCacheDir(), "fonts.conf");
        try {
            Files.write(file.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
            fontConfigFile = file;
        } catch (IOException e) {
            fontConfigFile = null;
        }
    }

    /** Cancels the session with this id, or every session when the id is 0. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (FFmpegSession session : sessions.values()) {
            if (sessionId == 0 || session.getSessionId() == sessionId) {
                session.cancel();
            }
        }
    }
}
