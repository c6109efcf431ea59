/*
 * When an FFmpeg session finishes, its job is removed from the registry, and on success the
 * extracted audio file is uploaded as a multipart POST for word-level transcription. The HTTP call
 * is stored under a random id in the client's call map and answered asynchronously by a response
 * callback. Outcomes are reported on the activity, which must be a PreviewActivity, through error
 * toasts or a dialog.
 */
package app.consent;

import data.TranscriptionClient;

import jobs.JobRegistry;

import listeners.ExtractionListener;

import support.PermissionUtils;

import com.arthenica.ffmpegkit.ReturnCode;

import android.util.Log;

import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.utils.NativeLib;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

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
        // The job leaves activeJobs before the return code is checked, so it is cleared whether
        // the session succeeded or failed.
        jobRegistry.activeJobs.remove(this.jobId);
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            Log.d("w", "Audio extraction successful");
            String extractedPath = this.outputFile.getAbsolutePath();
            PreviewActivity previewActivity = (PreviewActivity) this.activity;
            Log.d(previewActivity.TAG, "extractedOutputPath : " + extractedPath);
            File file = new File(extractedPath);

            previewActivity.playbackStatus = 4;
            // Each successful extraction replaces the activity's client with a new one.
            previewActivity.transcriptionClient = new TranscriptionClient();
            // A restricted state shows an error toast and sends no request. The activity's
            // requestId is left as it was.
            if (PermissionUtils.isRestricted(previewActivity)) {
                previewActivity.showErrorToast(previewActivity.getString(2131951910));
            } else {
                TranscriptionClient transcriptionClient = previewActivity.transcriptionClient;
                transcriptionClient.getClass();
                // This stays null when the file is missing, and null later stored in requestId
                // triggers the second toast.
                String requestId = null;
                if (file.exists() && file.isFile()) {
                    // This random id keys the call in transcriptionClient.calls and is handed to the
                    // response callback.
                    requestId = UUID.randomUUID().toString();
                    MediaType audioType = MediaType.parse("audio/mpeg");
                    RequestBody fileBody = RequestBody.create(file, audioType);
                    // The form asks for verbose JSON output with word-level timestamps, with the
                    // audio sent under the field name "file".
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody)
                            .addFormDataPart("response_format", "verbose_json")
                            .addFormDataPart("timestamp_granularities[]", "word")
                            .build();
                    // The endpoint can be overridden through the vidsubtitle.transcriptionUrl
                    // system property. Otherwise the built-in default is used.
                    String url = System.getProperty("vidsubtitle.transcriptionUrl", "https://api.lemonfox.ai/v1/audio/transcriptions");
                    // The bearer token comes from NativeLib on every request.
                    String authorization = "Bearer " + new NativeLib().getAccessToken();
                    Request request = new Request.Builder()
                            .url(url)
                            .post(requestBody)
                            .header("Authorization", authorization)
                            .build();
                    Call newCall = transcriptionClient.client.newCall(request);
                    transcriptionClient.calls.put(requestId, newCall);
                    callbacks.AddWordClickListener responseCallback = new callbacks.AddWordClickListener(transcriptionClient, requestId, previewActivity);
                    newCall.enqueue(responseCallback);
                } else {
                    previewActivity.showErrorDialog("Invalid file path.");
                }
                // A missing file leaves requestId null here, which leads to the second toast just
                // below.
                previewActivity.requestId = requestId;
                if (previewActivity.requestId == null) {
                    previewActivity.showErrorToast(previewActivity.getResources().getString(2131951675));
                }
            }
        } else {

            // A failed extraction logs the return code and sends no request.
            Log.e("w", "Audio extraction failed with code: " + session.getReturnCode());
            ((PreviewActivity) this.activity).showErrorToast("FFmpeg execution failed");
        }
    }
}
