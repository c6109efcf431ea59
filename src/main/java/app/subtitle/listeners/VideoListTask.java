/*
 * Rebuilds the gallery's video list in two steps chosen by mode. Mode 0 wraps each URI in a
 * MediaItem and posts a follow-up task through the gallery's main handler. Any other mode, running
 * on that handler, diffs the adapter's current items against the new list. It then swaps the list
 * in and applies the changes to the adapter.
 */
package app.subtitle.listeners;

import android.net.Uri;

import app.subtitle.models.MediaItem;
import app.subtitle.style.ImageListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import com.fenletia.vidsubtitle.activities.VideoGalleryActivity;
import app.util.ListDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Executor Task Class
 */
public final class VideoListTask implements Runnable {

    public final int mode;

    /**
     * This holds Uri objects in mode 0 and MediaItem objects in any other mode.
     */
    public final List uris;

    public final VideoGalleryActivity galleryActivity;

    public VideoListTask(final VideoGalleryActivity videoGalleryActivity, final List uris, final int mode) {
        this.mode = mode;
        this.galleryActivity = videoGalleryActivity;
        this.uris = uris;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                //run mode
                //Wrap video uris as media items
                final List<MediaItem> output = new ArrayList<>();
                for (final Uri uri : (List<Uri>) uris) {
                    output.add(new MediaItem(uri));
                }
                //update recyclerView with items
                galleryActivity.mainHandler.post(new VideoListTask(galleryActivity, output, 1));
                break;

            default:
                //post mode
                //Update adapter items
                final ImageListAdapter adapter = galleryActivity.adapter;
                // The diff must be computed against the old items before they are replaced, since
                // it needs both lists. The ArrayList cast holds for lists built by mode 0.
                final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(adapter.items, (ArrayList) uris, 1));
                adapter.items = uris;
                // Items change first; the diff's updates then go to the adapter.
                diff.dispatchUpdatesTo(adapter);
                break;
        }
    }
}
