package core;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.consent.VideoPickResultCallback;

/**
 * The main screen's video picker. Where the system photo picker exists it picks videos there
 * (VideoPickResultCallback kind 1, one or several); elsewhere it asks for one video with
 * ACTION_GET_CONTENT (kind 0). Both are registered when the screen is created.
 */
public final class VideoPicker {
    public final ActivityResultLauncher singlePicker;
    public final ActivityResultLauncher mediaPicker;

    public VideoPicker(ComponentActivity activity, HostActivity host) {
        singlePicker = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), new VideoPickResultCallback(host, 0));
        mediaPicker = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoPickResultCallback(host, 1));
    }

    public void launch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPicker.launch(new Intent(MediaStore.ACTION_PICK_IMAGES).setType("video/*"));
        } else {
            singlePicker.launch("video/*");
        }
    }
}
