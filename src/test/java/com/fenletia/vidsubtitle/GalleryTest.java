/*
 * Fills the media provider with three videos in two albums, opens the gallery, and checks that its
 * album spinner filters the grid and that a tap on a card toggles its selection.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.subtitle.models.CardItem;

import com.fenletia.vidsubtitle.activities.VideoGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app gallery of the device's videos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void albumsFilterTheGridAndTapsSelect() throws Exception {
        // The provider's rows are static and shared, so rows left by earlier tests go first.
        FakeMediaStore.rows.clear();
        FakeMediaStore.add("a.mp4", "Camera", "DCIM/Camera/", 1_000, 1_000, 1);
        FakeMediaStore.add("b.mp4", "WhatsApp", "Movies/WhatsApp/", 1_000, 1_000, 2);
        FakeMediaStore.add("c.mp4", "Camera", "DCIM/Camera/", 1_000, 1_000, 3);
        // Registered under the MediaStore authority so the gallery's own queries reach these rows.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        VideoGalleryActivity gallery = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.galleryRecyclerView);

        // "All" comes first and holds every video, newest first.
        Fixtures.waitFor(() -> grid.getChildCount() == 3 ? grid : null, 10_000);
        assertEquals(3, gallery.filterSpinner.getCount());
        CardItem all = (CardItem) gallery.filterSpinner.getItemAtPosition(0);
        assertEquals("All", all.name);
        assertEquals(3, all.size);

        // The test does not fix the order of the two albums, so it finds Camera at position 1 or
        // 2.
        int camera = ((CardItem) gallery.filterSpinner.getItemAtPosition(1)).name.equals("Camera") ? 1 : 2;
        gallery.filterSpinner.setSelection(camera);
        // Camera holds a.mp4 and c.mp4, hence two cards.
        Fixtures.waitFor(() -> grid.getChildCount() == 2 ? grid : null, 10_000);

        grid.getChildAt(1).performClick();
        assertTrue(gallery.adapter.selected.contains(1));
        // A second tap on the same card clears the selection again.
        grid.getChildAt(1).performClick();
        assertTrue(gallery.adapter.selected.isEmpty());
    }
}
