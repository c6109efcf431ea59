package callbacks;

import android.os.Handler;
import android.os.Looper;

import data.TranscriptionClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The transcription upload's response callback (OkHttp thread). The outcome goes to the listener
 * on the main thread.
 */
public final class AddWordClickListener implements Callback {
    public final TranscriptionClient transcriptionClient;
    public final String requestId;
    public final TranscriptionListener listener;

    public AddWordClickListener(TranscriptionClient transcriptionClient, String requestId,
            TranscriptionListener listener) {
        this.transcriptionClient = transcriptionClient;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A call stopped by the cancel dialog is not an error to show.
        if (!call.isCanceled()) {
            listener.showErrorDialog(e.toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody.string();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // The cancel dialog takes its call out of transcriptionClient.calls: an answer to it is
            // dropped.
            if (transcriptionClient.calls.remove(requestId) == null) {
                return;
            }
            if (response.isSuccessful()) {
                listener.onTranscriptionReady(body);
            } else {
                listener.showErrorDialog("Transcription failed: HTTP " + response.code() + " " + body);
            }
        });
    }
}
