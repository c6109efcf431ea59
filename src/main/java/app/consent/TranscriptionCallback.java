package app.consent;

import bytes.ByteString;

import calls.AsyncCall;
import calls.DownloadTask;

import checks.ParamChecks;

import data.VideoInfoDao;

import dispatch.FontLoader;

import headers.HeadersBuilder;

import http.FileRequestBody;
import http.HttpClient;
import http.HttpRequest;
import http.HttpUrl;
import http.MediaType;
import http.PlayerStateListener;
import http.SubtitleItemHolder;
import http.UrlBuilder;

import httpsupport.HttpUtil;

import jobs.JobRegistry;

import listeners.ExtractionListener;

import platform.Platform;

import requests.RequestBuilder;

import support.PermissionUtils;

import text.Charsets;
import text.TextPrefixes;

import com.arthenica.ffmpegkit.ReturnCode;

import android.util.Log;

import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.utils.NativeLib;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Runs when audio extraction for one job finishes. On success it uploads the extracted file as a
 * multipart form to a transcription endpoint; on failure it only logs and shows a toast.
 */
public final class TranscriptionCallback implements com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback {
    public final JobRegistry jobRegistry;
    public final String jobId;
    public final ExtractionListener activity;
    public final File outputFile;

    public TranscriptionCallback(JobRegistry jobRegistry, String jobId, ExtractionListener activity, File outputFile) {
        this.jobRegistry = jobRegistry;
        this.jobId = jobId;
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(com.arthenica.ffmpegkit.FFmpegSession session) {
        // The job leaves the active set before the result is checked, so it is removed on both
        // success and failure.
        jobRegistry.activeJobs.remove(this.jobId);
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            Log.d("w", "Audio extraction successful");
            String str = this.outputFile.getAbsolutePath();
            PreviewActivity previewActivity = (PreviewActivity) this.activity;
            Log.d(previewActivity.TAG, "extractedOutputPath : " + str);
            File file = new File(str);

            previewActivity.playbackStatus = 4;
            previewActivity.progressTimer = new VideoInfoDao(17);
            if (PermissionUtils.isRestricted(previewActivity)) {
                previewActivity.showErrorToast(previewActivity.getString(2131951910));
            } else {
                VideoInfoDao dao = previewActivity.progressTimer;
                dao.getClass();
                // This stays null when the file is missing, and null later stored in errorText
                // triggers the second toast.
                String str2 = null;
                if (file.exists() && file.isFile()) {
                    // This random id keys the call in dao.calls and is handed to the response
                    // callback.
                    str2 = UUID.randomUUID().toString();
                    Pattern pattern = MediaType.TYPE_PATTERN;
                    MediaType audioType = null;
                    // A parse failure is swallowed, and the file part is then built with a null
                    // media type.
                    try {
                        audioType = com.bumptech.glide.d_2.j("audio/mpeg");
                    } catch (IllegalArgumentException unused) {
                    }
                    FileRequestBody fileBody = new FileRequestBody(audioType, file);
                    // A fresh random boundary makes it unlikely that the separator also appears in
                    // the uploaded audio bytes.
                    String boundary = UUID.randomUUID().toString();
                    ParamChecks.checkValueNotNull(boundary, "randomUUID().toString()");
                    ByteString emptyBytes = ByteString.EMPTY;
                    ByteString boundaryBytes = com.google.android.material.datepicker.c_2.w(boundary);
                    MediaType defaultType = PlayerStateListener.MULTIPART_TYPE;
                    ArrayList parts = new ArrayList<>();
                    MediaType formType = PlayerStateListener.MULTIPART_TYPE;
                    // The form type must be multipart. Any other type throws before any part is
                    // built.
                    if (!ParamChecks.areEqual(formType.type, "multipart")) {
                        String typeError = "multipart != " + formType;
                        throw new IllegalArgumentException(typeError.toString());
                    }
                    // Three parts are sent, in this order: the file, response_format=verbose_json,
                    // and word-level timestamp granularity.
                    parts.add(MediaUtils.createFormDataPart("file", file.getName(), fileBody));
                    byte[] formatBytes = "verbose_json".getBytes(Charsets.DEFAULT);
                    int formatLength = formatBytes.length;
                    // The whole byte array is used, with offset 0 and count equal to its length,
                    // so this check always passes for these literals.
                    HttpUtil.checkOffsetAndCount(formatBytes.length, 0, formatLength);
                    parts.add(MediaUtils.createFormDataPart("response_format",
                            null, new SubtitleItemHolder(null, formatLength, formatBytes, 0)));
                    byte[] granularityBytes = "word".getBytes(Charsets.DEFAULT);
                    int granularityLength = granularityBytes.length;
                    HttpUtil.checkOffsetAndCount(granularityBytes.length, 0, granularityLength);
                    parts.add(MediaUtils.createFormDataPart("timestamp_granularities[]",
                            null, new SubtitleItemHolder(null, granularityLength, granularityBytes, 0)));
                    if (parts.isEmpty()) {
                        throw new IllegalStateException("Multipart body must have at least one part.".toString());
                    }
                    PlayerStateListener requestBody = new PlayerStateListener(boundaryBytes, formType, HttpUtil.toImmutableList(parts));
                    RequestBuilder requestBuilder = new RequestBuilder();
                    String url = System.getProperty("vidsubtitle.transcriptionUrl", "https://api.lemonfox.ai/v1/audio/transcriptions");
                    if (TextPrefixes.startsWith("https://api.lemonfox.ai/v1/audio/transcriptions", "ws:", true)) {
                        url = "http:".concat("ps://api.lemonfox.ai/v1/audio/transcriptions");
                    } else if (TextPrefixes.startsWith("https://api.lemonfox.ai/v1/audio/transcriptions", "wss:", true)) {
                        url = "https:".concat("s://api.lemonfox.ai/v1/audio/transcriptions");
                    }
                    UrlBuilder urlBuilder = new UrlBuilder();
                    urlBuilder.parse(null, url);
                    requestBuilder.url = urlBuilder.build();
                    requestBuilder.method("POST", requestBody);
                    // The access token comes from NativeLib and is prefixed with "Bearer ", giving
                    // a header value of the form "Bearer <token>".
                    String authorization = "Bearer " + new NativeLib().getAccessToken();
                    HeadersBuilder headers = (HeadersBuilder) requestBuilder.headers;
                    com.bumptech.glide.c_2.e("Authorization");
                    com.bumptech.glide.c_2.f(authorization, "Authorization");
                    headers.set("Authorization", authorization);
                    HttpRequest request = requestBuilder.build();
                    HttpClient client = (HttpClient) dao.client;
                    DownloadTask newCall = new DownloadTask(client, request);
                    ((HashMap) dao.calls).put(str2, newCall);
                    callbacks.AddWordClickListener responseCallback = new callbacks.AddWordClickListener(dao, str2, previewActivity);
                    // A call may be enqueued only once. A second attempt throws "Already
                    // Executed".
                    if (newCall.executed.compareAndSet(false, true)) {
                        Platform platformInstance = Platform.INSTANCE;
                        newCall.callStackTrace = Platform.INSTANCE.captureTrace();
                        newCall.eventListener.getClass();
                        FontLoader fontLoader = client.dispatcher;
                        AsyncCall enqueueCallback = new AsyncCall(newCall, responseCallback);
                        AsyncCall enqueueCallback2 = enqueueCallback;
                        fontLoader.getClass();
                        synchronized (fontLoader) {
                            ((ArrayDeque) fontLoader.readyCalls).add(enqueueCallback2);
                            String host = ((HttpUrl) request.url).host;
                            // Look for a running, then a ready call to the same host to share its per-host counter
                            Iterator asyncCallQueue = ((ArrayDeque) fontLoader.runningCalls).iterator();
                            while (true) {
                                if (asyncCallQueue.hasNext()) {
                                    AsyncCall next = (AsyncCall) asyncCallQueue.next();
                                    if (ParamChecks.areEqual(((HttpUrl) next.call.request.url).host, host)) {
                                        enqueueCallback2 = next;
                                        break;
                                    }
                                } else {
                                    Iterator asyncCallQueue2 = ((ArrayDeque) fontLoader.readyCalls).iterator();
                                    while (true) {
                                        if (!asyncCallQueue2.hasNext()) {
                                            enqueueCallback2 = null;
                                            break;
                                        }
                                        AsyncCall next2 = (AsyncCall) asyncCallQueue2.next();
                                        if (ParamChecks.areEqual(((HttpUrl) next2.call.request.url).host, host)) {
                                            enqueueCallback2 = next2;
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            if (enqueueCallback2 != null) {
                                enqueueCallback.callsPerHost = enqueueCallback2.callsPerHost;
                            }
                        }
                        // Runs after the lock is released, so ready calls are started outside the
                        // synchronized block.
                        fontLoader.promoteAndExecute();
                    } else {
                        throw new IllegalStateException("Already Executed".toString());
                    }
                } else {
                    previewActivity.showErrorDialog("Invalid file path.");
                }
                // Holds the request id on success and null when the file path was invalid.
                previewActivity.errorText = str2;
                if (previewActivity.errorText == null) {
                    previewActivity.showErrorToast(previewActivity.getResources().getString(2131951675));
                }
            }
        } else {

            // A non-success return code skips the upload entirely.
            Log.e("w", "Audio extraction failed with code: " + session.getReturnCode());
            ((PreviewActivity) this.activity).showErrorToast("FFmpeg execution failed");
        }
    }
}
