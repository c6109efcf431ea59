// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoSurfaceHolder {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public CopyOnWriteArrayList listeners;
}
