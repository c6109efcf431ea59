/*
 * Provides a mixed set of static helpers plus one instance routine that schedules work. The groups
 * are: resolving theme values and motion easing into interpolators, a point-in-triangle test built
 * on a signed-area function, byte and range checks, building a multipart Content-Disposition part,
 * decoding an image and rotating it by its EXIF orientation, and keyframe factories for animation
 * JSON. The helpers call each other only in a few places: resolveMotionInterpolator goes through
 * isFunctionCall and parseControlPoint, linesCross goes through orientation, and
 * closeAndAddSuppressed goes through sneakyThrow. enqueue needs the runtime instance to be a
 * WorkScheduler.
 */
package app.consent;

import adsclient.AdDebugClient;

import adsutil.AdDebugLoggingState;
import adsutil.AdLogger;

import anim.InterpolatorFactory;

import animatable.AnimatablePathValue;
import animatable.AnimatableValue;

import animation.Composition;

import collections.BuilderMap;

import concurrent.PendingResult;

import errors.Errors;

import exif.ExifAttribute;
import exif.ExifReader;

import features.FeatureEntry;
import features.FeatureImpl;
import features.FeatureList;
import features.WebFeature;

import formdata.QuotedStrings;

import futures.FutureBase;
import futures.Listener;
import futures.Waiter;

import gradients.GradientColor;

import http.FormPart;
import http.HeaderList;

import json.JsonReader;
import json.JsonStreamReader;

import keyframes.Keyframe;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import network.Cache;
import network.Fetcher;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import parsing.GradientColorParser;
import parsing.KeyframesParser;
import parsing.ValueParsers;

import pathdata.PathNode;
import pathdata.PathParser;

import platform.CompatUtils;

import ranges.NumberProgression;
import ranges.NumberRange;

import stringbuilders.StringBuilders;

import stringjoin.Concat;

import tasks.SubtitleGenerateTask;

import units.DisplayScale;

import work.Logger;
import work.WorkRequest;

import workimpl.WorkContinuation;
import workimpl.WorkScheduler;

import workutil.EnqueueRunnable;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.google.android.gms.internal.ads.zzbee;
import com.google.android.gms.internal.ads.zzbzn;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class MediaUtils {
    /**
     * These static slots are volatile, so a write on one thread is seen by readers on other
     * threads without locking.
     */
    public static volatile List cachedValues;
    public static volatile Fetcher fetcher;
    public static volatile Cache cache;

    /**
     * Subclasses supply these hooks on the Waiter, Listener and value slots of a FutureBase. Each
     * takes the expected current value and its replacement, and the boolean ones return an outcome
     * that the subclass decides.
     */
    public abstract void updateWorkState(Waiter waiter, Waiter next);
    public abstract void onWorkerInterrupted(Waiter waiter, Thread worker);
    public abstract boolean canTransition(FutureBase future, Listener expected, Listener update);
    public abstract boolean compareAndSetValue(FutureBase future, Object expected, Object update);
    public abstract boolean replaceWork(FutureBase future, Waiter expected, Waiter update);

    public void enqueue(WorkRequest request) {
        List list = Collections.singletonList(request);
        // The cast throws ClassCastException unless the concrete subclass is a WorkScheduler.
        WorkScheduler scheduler = (WorkScheduler) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        // A continuation that is already marked enqueued is only logged with its work ids. It is
        // not submitted a second time.
        WorkContinuation continuation = new WorkContinuation(scheduler, list);
        if (!continuation.enqueued) {
            EnqueueRunnable runnable = new EnqueueRunnable(continuation);
            ((TaskExecutor) scheduler.taskExecutor).execute(runnable);
        } else {
            Logger logger = Logger.get();
            String message = Concat.of("Already enqueued work ids (", TextUtils.join(", ", continuation.workIds), ")");
            Throwable[] throwables = new Throwable[0];
            logger.warning(WorkContinuation.TAG, message, throwables);
        }
    }

    public static boolean linesCross(PointF point1, PointF point2, PointF point3, PointF point4) {
        // Returns true when the three signed areas around point1 share a sign (all negative or all
        // non-negative), meaning point1 is inside triangle point2-point3-point4. A zero area, with
        // point1 on an edge, counts as non-negative.
        boolean side1 = orientation(point1, point2, point3) < 0.0f;
        boolean side2 = orientation(point1, point3, point4) < 0.0f;
        boolean side3 = orientation(point1, point4, point2) < 0.0f;

        return side1 == side2 && side2 == side3;
    }

    public static int resolveThemeInt(Context context, int attr, int defaultValue) {
        TypedValue typedValue = CompatUtils.resolveTypedValue(context, attr);
        // The value counts only when the attribute resolves to a decimal integer. A missing
        // attribute or any other type falls back to defaultValue.
        if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_DEC) {
            return defaultValue;
        }
        return typedValue.data;
    }

    public static TimeInterpolator resolveMotionInterpolator(Context context, int attr, Interpolator interpolator) {
        TypedValue typedValue = new TypedValue();
        // An unresolved attribute returns the caller's interpolator. A resolved attribute that is
        // not a string is rejected.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return interpolator;
        }
        if (typedValue.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }

        String easing = String.valueOf(typedValue.string);
        if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
            // A string that is neither cubic-bezier(...) nor path(...) is taken to be an
            // interpolator resource, loaded through its resourceId.
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }

        if (isFunctionCall(easing, "cubic-bezier")) {
            // "cubic-bezier(" is 13 characters, so "cubic-bezier(0.2, 0, 0, 1)" becomes "0.2, 0,
            // 0, 1" and splits into 4 parts. Float.parseFloat trims the spaces around each part.
            String[] controlPoints = easing.substring(13, easing.length() - 1).split(",");
            if (controlPoints.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.length);
            }
            return InterpolatorFactory.cubicBezier(parseControlPoint(0, controlPoints), parseControlPoint(1, controlPoints), parseControlPoint(2, controlPoints), parseControlPoint(3, controlPoints));
        } else if (!isFunctionCall(easing, "path")) {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(easing));
        } else {
            // "path(" is 5 characters. The remaining text, minus the closing parenthesis, is
            // parsed as SVG-style path data.
            String substring = easing.substring(5, easing.length() - 1);

            Path path = new Path();
            PathNode[] parseNodes = PathParser.parsePathData(substring);
            try {
                // Conversion errors are rewrapped so the message carries the path text that
                // failed.
                PathNode.toPath(parseNodes, path);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing ".concat(substring), e);
            }
            return InterpolatorFactory.fromPath(path);
        }
    }

    public static void updateAdDebugLogging(Context context) {
        boolean enabled;
        Object lock = AdDebugLoggingState.lock;
        // The feature check runs only while the flag read through zzbee.zza is true.
        if (((Boolean) zzbee.zza.zze()).booleanValue()) {
            try {
                // Nothing happens unless the device's developer settings are on. If that setting
                // can't be read, the failure is logged and the method returns.
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) == 0) {
                    return;
                }
            } catch (Exception e) {
                AdLogger.logFailure("Fail to determine debug setting.", e);
                return;
            }
            // The shared enabled flag is read under its lock so the value is current. When logging
            // is already enabled, no update is requested.
            synchronized (AdDebugLoggingState.lock) {
                enabled = AdDebugLoggingState.enabled;
            }
            if (enabled) {
                return;
            }
            PendingResult result = new AdDebugClient(context).updateEnablement();
            int mode = SubtitleGenerateTask.mode;
            AdLogger.logInfo("Updating ad debug logging enablement.");
            // The pending result is handed to zzbzn.zza together with a label naming the
            // operation.
            zzbzn.zza(result, "AdDebugLogUpdater.updateEnablement");
        }
    }

    public static final boolean bytesRegionEqual(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        // The offsets are not checked up front; reading past either array throws
        // ArrayIndexOutOfBoundsException. A byteCount of zero or less returns true.
        for (int i4 = 0; i4 < byteCount; i4++) {
            if (first[i4 + firstOffset] != second[i4 + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    public static BuilderMap completeStream(BuilderMap map) {
        // Only a map with no parent can be finished. It is marked read-only after checkIsMutable
        // runs, and an empty map is swapped for the shared BuilderMap.EMPTY.
        if (map.parent == null) {
            map.checkIsMutable();
            map.isReadOnly = true;
            return map.length > 0 ? map : BuilderMap.EMPTY;
        }
        throw new IllegalStateException();
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // For a negative Byte, %02x prints the unsigned value, so {0x0a, -1} yields "0aff".
            // Every byte contributes exactly two characters.
            sb.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        return sb.toString();
    }

    public static void requireNonNegative(String key, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(key + " (" + value + ") must be >= 0");
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long count) {
        // OR-ing offset and count catches either one being negative in a single sign test.
        // Comparing size - offset against count avoids overflowing offset + count. Example: size
        // 10, offset 4, count 7 fails because 6 < 7.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            StringBuilder message = StringBuilders.startWith("size=", " offset=", size);
            message.append(offset);
            message.append(" byteCount=");
            message.append(count);
            throw new ArrayIndexOutOfBoundsException(message.toString());
        }
    }

    public static void checkRadix(int radix) {
        NumberProgression range = new NumberRange(2, 36, 1);
        // Valid radixes run from 2 to the last value of the 2..36 range, inclusive.
        if (2 > radix || radix > range.last) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new NumberRange(2, 36, 1));
        }
    }

    public static final void closeAndAddSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no pending cause, a failure from close propagates unchanged. With a cause,
                // the close failure is attached to it as suppressed and swallowed, so the original
                // cause stays primary. A null closeable does nothing.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable suppressed) {
                    ExceptionsKt.addSuppressed(cause, suppressed);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as IOException escape this method even
            // though it declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static long[] toLongArray(Serializable serializable) {
        // An int[] is widened element by element into a new long[]. A long[] is returned as the
        // same instance. Any other input gives null.
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = (long) ints[i];
            }
            return longs;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    /**
     * filename is appended only when it is non-null, so plain fields carry just a name.
     */
    public static FormPart createFormDataPart(String name, String filename, RequestBody body) {
        StringBuilder apply = new StringBuilder();
        apply.append("form-data; name=");
        MediaType multipartType = MultipartBody.FORM;
        QuotedStrings.appendQuoted(apply, name);
        if (filename != null) {
            apply.append("; filename=");
            QuotedStrings.appendQuoted(apply, filename);
        }
        String rawHeader = apply.toString();
        Intrinsics.checkNotNullExpressionValue(rawHeader, "StringBuilder().apply(builderAction).toString()");
        ArrayList arrayList = new ArrayList(20);

        // Checks that every character of the header name lies between '!' and code 126. Any
        // character outside that range throws with its hex code and position.
        for (int i2 = 0; i2 < 19; i2++) {
            char charAt = "Content-Disposition".charAt(i2);
            if ('!' > charAt || charAt >= 127) {
                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", (int) charAt, i2, "Content-Disposition").toString());
            }
        }
        // The header value is trimmed before storage, and the name and value go into the list as
        // one adjacent pair.
        CharSequence trim = StringsKt.trim(rawHeader).toString();
        arrayList.add("Content-Disposition");
        arrayList.add(trim);
        HeaderList headerList = new HeaderList((String[]) arrayList.toArray(new String[0]));
        // Content-Type and Content-Length are refused as part headers. Since only
        // Content-Disposition is added here, the part is built with headerList and body.
        if (headerList.get("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type".toString());
        } else if (headerList.get("Content-Length") == null) {
            return new FormPart(headerList, body);
        } else {
            throw new IllegalArgumentException("Unexpected header: Content-Length".toString());
        }
    }

    public static float orientation(PointF point1, PointF point2, PointF point3) {
        float f = point1.x;
        float f2 = point1.y;
        float f3 = point2.x;
        float f4 = point2.y;
        float f5 = point3.x;
        float f6 = point3.y;

        // Computes (b.y - c.y)(a.x - c.x) - (a.y - c.y)(b.x - c.x), twice the signed area of
        // triangle a-b-c; its sign tells which side of the line b-c point a lies on. Example:
        // a=(0,0), b=(1,0), c=(0,1) gives (0-1)(0-0) - (0-1)(1-0) = 1.
        return (f4 - f6) * (f - f5) - (f2 - f6) * (f3 - f5);
    }

    public static Bitmap decodeOrientedBitmap(int size, byte[] data) throws IOException {
        int degrees = 0;

        // Only the first size bytes are decoded, but the EXIF reader below scans the whole data
        // array.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, size, null);
        if (bitmap == null) {
            throw Errors.withMessage(new IllegalStateException(), "Could not decode image data");
        }
        ExifReader exif;
        try (InputStream inputStream = new ByteArrayInputStream(data)) {
            exif = new ExifReader(inputStream);
        }
        ExifAttribute attribute = exif.getAttribute("Orientation");
        // Orientation defaults to 1 when the tag is missing or its value can't be parsed as a
        // number, which leaves the bitmap unrotated.
        int orientation = 1;
        if (attribute != null) {
            try {
                orientation = attribute.getIntValue(exif.byteOrder);
            } catch (NumberFormatException unused) {
            }
        }

        // Maps EXIF orientation to a clockwise rotation: 3 and 4 give 180, 5 and 8 give 270, 6 and
        // 7 give 90. Every other value leaves the image as decoded.
        switch (orientation) {
            case 3:
            case 4:
                degrees = 180;
                break;
            case 5:
            case 8:
                degrees = 270;
                break;
            case 6:
            case 7:
                degrees = 90;
                break;
            default:
                break;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degrees);
            // A rotated copy is made with filtering off. For 90 and 270 degrees, its width and
            // height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    public static final boolean charsEqual(char c, char c2, boolean ignoreCase) {
        if (c == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // Comparing the lowercase forms of the uppercased characters catches pairs whose uppercase
        // forms differ but fold to the same lowercase character.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static float parseControlPoint(int index, String[] controlPoints) {
        float parseFloat = Float.parseFloat(controlPoints[index]);
        // Each control point must lie in 0..1 inclusive. Text that isn't a number throws
        // NumberFormatException from parseFloat instead.
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
        }
        return parseFloat;
    }

    /**
     * Returns the last element actually reached by stepping from first toward last. Remainders are
     * used instead of first + k*step, so no overflow can occur.
     */
    public static final int alignToStep(int first, int last, int step) {
        if (step > 0) {
            if (first < last) {
                int i4 = last % step;
                if (i4 < 0) {
                    i4 += step;
                }
                int i5 = first % step;
                if (i5 < 0) {
                    i5 += step;
                }
                // Example with step 4, first 1, last 10: remainders are 2 and 1, so the difference
                // is 1 and the result is 9 (1, 5, 9). Negative remainders are shifted into
                // 0..step-1 before use.
                int i6 = (i4 - i5) % step;
                if (i6 < 0) {
                    i6 += step;
                }
                // When first >= last, a positive step leaves last unchanged.
                last -= i6;
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (first > last) {
            int abs = -step;
            int i7 = first % abs;
            if (i7 < 0) {
                i7 += abs;
            }
            int i8 = last % abs;
            if (i8 < 0) {
                i8 += abs;
            }
            // Example with step -4, first 10, last 1: remainders are 2 and 1, the difference is 1,
            // and last becomes 2 (10, 6, 2).
            int i9 = (i7 - i8) % abs;
            if (i9 < 0) {
                i9 += abs;
            }
            last += i9;
        }
        return last;
    }

    public static boolean isFeatureSupported(String name) {
        FeatureEntry first = FeatureList.FIRST;
        Collection collection = Collections.unmodifiableSet(FeatureImpl.ALL);
        HashSet set = new HashSet<>();
        // Several feature entries may share one public name, so all matches are gathered. An
        // unknown name throws instead of returning false.
        for (WebFeature feature : (Collection<WebFeature>) collection) {
            if (((FeatureImpl) feature).publicName.equals(name)) {
                set.add(feature);
            }
        }
        if (set.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(name));
        }
        for (WebFeature feature : (HashSet<WebFeature>) set) {
            FeatureImpl impl = (FeatureImpl) feature;
            // The feature counts as supported if any matching entry is supported either natively
            // or through the provider.
            if (impl.isSupportedNatively() || impl.isSupportedViaProvider()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFunctionCall(String value, String function) {
        // Example: "path(M 0,0 L 1,1)" matches "path". The function name must start the string,
        // directly followed by "(".
        return value.startsWith(function.concat("(")) && value.endsWith(")");
    }

    public static <T> List<T> singletonListOf(T element) {

        // The returned list is immutable and holds exactly this one element, which may be null.
        List<T> list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    public static AnimatableValue createFloatKeyframes(JsonStreamReader reader, Composition composition) {
        // Float keyframes are parsed with scale 1, so the values are not adjusted for screen
        // density.
        return new AnimatableValue(0, KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.FLOAT_PARSER, false));
    }

    public static AnimatablePathValue createPathKeyframes(JsonReader reader, Composition composition, boolean scaled) {
        // When scaled is set, path points are multiplied by the display density.
        float scale = scaled ? DisplayScale.density() : 1.0f;
        ArrayList frames = KeyframesParser.parse(reader, composition, scale, ValueParsers.PATH_PARSER, false);
        return new AnimatablePathValue(frames, 3);
    }

    public static AnimatableValue createMergedKeyframes(JsonStreamReader reader, Composition composition, int count) {
        GradientColorParser parser = new GradientColorParser();
        // pointCount tells the gradient parser how many color stops each value carries.
        parser.pointCount = count;
        ArrayList frames = KeyframesParser.parse(reader, composition, 1.0f, parser, false);
        for (int i2 = 0; i2 < frames.size(); i2++) {
            Keyframe keyframe = (Keyframe) frames.get(i2);
            GradientColor start = (GradientColor) keyframe.startValue;
            GradientColor end = (GradientColor) keyframe.endValue;
            if (!(start == null || end == null)) {
                float[] startPositions = start.positions;
                // Merging happens only when both ends exist and hold different numbers of stop
                // positions. Frames with a null end or with matching counts are stored back
                // unchanged.
                if (startPositions.length != end.positions.length) {
                    int length = startPositions.length;
                    float[] endPositions = end.positions;
                    float[] merged = Arrays.copyOf(startPositions, length + endPositions.length);
                    System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                    Arrays.sort(merged);
                    // Drop duplicate positions from the sorted array
                    float f = Float.NaN;
                    int i3 = 0;
                    for (int i4 = 0; i4 < merged.length; i4++) {
                        float f2 = merged[i4];
                        if (f2 != f) {
                            merged[i3] = f2;
                            i3++;
                            f = merged[i4];
                        }
                    }
                    float[] copyOfRange = Arrays.copyOfRange(merged, 0, i3);
                    // Both ends are rebuilt on the same merged positions, so the frame's start and
                    // end hold matching position arrays.
                    keyframe = new Keyframe(start.withPositions(copyOfRange), end.withPositions(copyOfRange));
                }
            }
            frames.set(i2, keyframe);
        }
        return new AnimatableValue(1, frames);
    }

    public static AnimatableValue createSizeKeyframes(JsonReader reader, Composition composition) {
        return new AnimatableValue(2, KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.SIZE_PARSER, false));
    }

    public static AnimatableValue createRotationKeyframes(JsonStreamReader reader, Composition composition) {
        // Rotation keyframes are parsed with the display density as the scale and with the
        // parser's final flag set to true, unlike the other factories here.
        return new AnimatableValue(3, KeyframesParser.parse(reader, composition, DisplayScale.density(), ValueParsers.ROTATION_PARSER, true));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
