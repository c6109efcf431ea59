package app.consent;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenletia.vidsubtitle.activities.MainActivity;

import core.HostActivity;

import java.util.ArrayList;

/**
 * Shared result callback. Kind 0 gets a single Uri; other kinds get a result carrying a code and
 * an intent. The host must be a MainActivity, or the cast throws ClassCastException.
 */
public final class VideoPickResultCallback implements ActivityResultCallback {
    public final int kind;
    public final HostActivity host;

    public VideoPickResultCallback(HostActivity host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                Uri uri = (Uri) result;
                HostActivity activity = host;
                // A null Uri means the user backed out, so nothing is passed on.
                if (uri != null) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(uri);
                    ((MainActivity) activity).handleSelectedVideos(arrayList);
                } else {
                    Log.d("MainActivity", "video selection was canceled.");
                }
                break;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                HostActivity resultActivity = host;
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. Other codes are silently ignored.
                if (resultCode == -1) {
                    Intent intent = activityResult.getData();
                    // A success result with no intent passes nothing on.
                    if (intent != null) {
                        ArrayList arrayList2 = new ArrayList();
                        // A single pick arrives in getData and multiple picks in ClipData. If
                        // neither is set, handleSelectedVideos receives an empty list.
                        if (intent.getData() != null) {
                            arrayList2.add(intent.getData());
                        } else if (intent.getClipData() != null) {
                            int itemCount = intent.getClipData().getItemCount();
                            for (int index = 0; index < itemCount; index++) {
                                arrayList2.add(intent.getClipData().getItemAt(index).getUri());
                            }
                        }
                        ((MainActivity) resultActivity).handleSelectedVideos(arrayList2);
                    }
                } else if (resultCode == 0) {
                    Log.d("MainActivity", "video selection was canceled.");
                }
                break;
        }
    }
}
