package data;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The preview's transcription client (PreviewActivity.transcriptionClient): the HTTP client and
 * the uploads in flight, keyed by request id, so that the cancel dialog can stop one.
 */
public final class TranscriptionClient {
    public final OkHttpClient client = new OkHttpClient();
    public final HashMap<String, Call> calls = new HashMap<>();
}
