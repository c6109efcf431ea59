// Stand-in for the Android media framework's MediaMetadataRetriever under Robolectric, whose own
// shadow knows no file unless a test hands it the data. For a file path set with
// setDataSource(path), METADATA_KEY_DURATION is the file's length in milliseconds as Debian's
// ffprobe reads it (through the Media3 stand-in's probe); a file ffprobe can't read gives null, as
// on a device. Everything else is Robolectric's shadow. Registered in robolectric.properties.
package com.fenletia.vidsubtitle;

import android.media.MediaMetadataRetriever;

import androidx.media3.exoplayer.ExoPlayerImpl;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@Implements(MediaMetadataRetriever.class)
public class FfprobeMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        if (keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) {
            return super.extractMetadata(keyCode);
        }
        String seconds;
        try {
            seconds = ExoPlayerImpl.probe(path).get("duration");
        } catch (IOException | InterruptedException e) {
            return null;
        }
        return seconds == null ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
    }
}
