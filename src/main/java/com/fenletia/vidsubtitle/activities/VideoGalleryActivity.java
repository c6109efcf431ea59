/*
 * Shows a three-column grid backed by ImageListAdapter under a toolbar with Up navigation and a
 * done menu item. onCreate wires the adapter first, then hands an ActionRunnable to a single
 * background thread; onDestroy shuts that executor down. The done item reads the adapter's
 * selected indices against its items list.
 */
package com.fenletia.vidsubtitle.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.subtitle.models.MediaItem;
import app.subtitle.style.ImageListAdapter;
import app.work.ActionRunnable;

import com.fenletia.vidsubtitle.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoGalleryActivity extends AppCompatActivity {
    /**
     * One thread, so tasks handed to it run one after another in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ImageListAdapter adapter;
    public Spinner filterSpinner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        Toolbar toolbar = findViewById(R.id.toolbarGallery);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        filterSpinner = findViewById(R.id.filterSpinner);
        RecyclerView recyclerView = findViewById(R.id.galleryRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Queued only after the adapter is attached to the RecyclerView.
        executor.execute(new ActionRunnable(this, 17));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown() stops new tasks from being accepted but does not interrupt one already
        // running.
        executor.shutdown();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            // Handle selection completion
            if (adapter != null) {
                ArrayList<MediaItem> images = new ArrayList<>();
                // Each selected value is an index into adapter.items; the cast is to the app's own
                // MediaItem model, not the media3 one.
                for (int index : adapter.selected) {
                    images.add((MediaItem) adapter.items.get(index));
                }
            }
            // True marks the done item as handled, so it is not passed to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
