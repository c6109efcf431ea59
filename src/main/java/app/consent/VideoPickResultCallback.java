/*
 * Receives the result of a video picker launch and passes the chosen Uris as a list to
 * MainActivity.handleSelectedVideos. Kind 0 expects the result to be a single Uri, and a null Uri
 * means the selection was cancelled. Any other kind expects an ActivityResult; on RESULT_OK it
 * takes the intent's data Uri or, when that is null, every item of its clip data. The host must be
 * a MainActivity, because both paths cast it before handing over the list.
 */
package app.consent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenletia.vidsubtitle.activities.MainActivity;

import core.HostActivity;

import java.util.ArrayList;

public final class VideoPickResultCallback implements ActivityResultCallback {
    public final int kind;
    public final HostActivity host;

    public VideoPickResultCallback(HostActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                // The cast fails unless the launcher registered with kind 0 delivers a Uri.
                Uri uri = (Uri) result;
                if (uri != null) {
                    ArrayList uris = new ArrayList();
                    uris.add(uri);
                    ((MainActivity) host).handleSelectedVideos(uris);
                } else {
                    Log.d("MainActivity", "video selection was canceled.");
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                // Codes other than RESULT_OK and RESULT_CANCELED are silently ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    // An OK result that carries no intent reaches no handler and logs nothing.
                    if (intent != null) {
                        // If the intent holds neither data nor clip data, an empty list is still
                        // passed to handleSelectedVideos.
                        ArrayList uris = new ArrayList();
                        // A single selection arrives in data and multiple selections arrive in
                        // clip data, so clip data is read only when data is absent.
                        if (intent.getData() != null) {
                            uris.add(intent.getData());
                        } else if (intent.getClipData() != null) {
                            int itemCount = intent.getClipData().getItemCount();
                            for (int index = 0; index < itemCount; index++) {
                                uris.add(intent.getClipData().getItemAt(index).getUri());
                            }
                        }
                        ((MainActivity) host).handleSelectedVideos(uris);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d("MainActivity", "video selection was canceled.");
                }
                break;
        }
    }
}
