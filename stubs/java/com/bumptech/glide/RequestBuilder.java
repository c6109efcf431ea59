// Stand-in for com.github.bumptech.glide:glide (AAR only here): loads an image file, or the first
// frame of a video file (taken with the FFmpegKit stand-in), into an ImageView on the calling
// thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

/**
 * This stub decodes on the calling thread and blocks that thread while ffmpeg extracts a video's
 * first frame. Glide instead loads asynchronously off the main thread and caches decoded results,
 * and neither happens here.
 */
public class RequestBuilder {
    private final Context context;
    private final Object model;
    private boolean centerCrop;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Without an image the view is cleared, as no placeholder is set. */
    public void into(ImageView view) {
        if (centerCrop) {
            // Glide's centerCrop scales and crops the bitmap itself, but here only the view's
            // scale type is changed.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = model == null ? null : FFmpegKitConfig.getSafParameterForRead(context, uri());
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null && path != null) {
            bitmap = firstFrame(path);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(null);
        }
    }

    private Uri uri() {
        if (model instanceof Uri) {
            return (Uri) model;
        }
        if (model instanceof File) {
            return Uri.fromFile((File) model);
        }
        String value = model.toString();
        return value.contains("://") ? Uri.parse(value) : Uri.fromFile(new File(value));
    }

    private Bitmap firstFrame(String videoPath) {
        File frame = new File(context.getCacheDir(), "frame_" + Integer.toHexString(videoPath.hashCode()) + ".png");
        CountDownLatch done = new CountDownLatch(1);
        FFmpegSession session = FFmpegKit.executeWithArgumentsAsync(new String[]{
                "-ss", "0", "-i", videoPath, "-frames:v", "1", "-y", frame.getAbsolutePath()}, s -> done.countDown());
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return ReturnCode.isSuccess(session.getReturnCode()) ? decode(frame.getAbsolutePath()) : null;
    }

    /** Null when the file is missing or holds no image (its format has no image MIME type). */
    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        return bounds.outMimeType == null ? null : decode(path, null);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
