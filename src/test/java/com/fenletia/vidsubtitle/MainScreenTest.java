package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;


import app.consent.VideoRemuxer;

import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.SplashActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J1-J3, J6: the splash, the main screen's two lists and its ways into a video. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Fixtures.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsListProjectsAndExportedVideos() throws Exception {
        Fixtures.newProject(app, Fixtures.spokenVideo("hello world", 2), Fixtures.TRANSCRIPT);
        FakeMediaStore.add("captioned_video_1.mp4", "VidSubtitle", "Movies/VidSubtitle/", 2_500_000, 65_000, 1_700_000_000);
        FakeMediaStore.add("holiday.mp4", "Camera", "DCIM/Camera/", 9_000_000, 10_000, 1_700_000_100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fixtures.waitFor(() -> main.adapter.getItemCount() == 1 && main.itemAdapter != null ? main : null, 10_000);
        assertEquals("1", badge(main, 0));
        assertEquals(View.VISIBLE, main.primaryRecyclerView.getVisibility());
        assertEquals(View.GONE, main.emptyStateLayout.getVisibility());
        // Only the app's own exports are listed on the second tab.
        assertEquals(1, main.itemAdapter.getItemCount());
        assertEquals("1", badge(main, 1));

        main.tabLayout.getTabAt(1).select();
        assertEquals(View.GONE, main.primaryRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, main.secondaryRecyclerView.getVisibility());
        assertEquals(1, main.secondaryRecyclerView.getChildCount());

        main.findViewById(R.id.selectVideo).performClick();
        assertFalse(main.adapter.listMode);
        assertFalse(main.itemAdapter.listMode);
    }

    @Test
    public void pickedNewVideoOpensThePreview() throws Exception {
        File video = Fixtures.spokenVideo("hello", 1);
        Intent next = pick(Robolectric.buildActivity(MainActivity.class).setup().get(), video);
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Fixtures.pickable(app, video).toString(), next.getStringExtra("VIDEO_URI"));
    }

    @Test
    public void pickedProcessedVideoReopensItsProject() throws Exception {
        File video = Fixtures.spokenVideo("hello", 1);
        Intent editor = Fixtures.newProject(app, video, Fixtures.TRANSCRIPT);
        // The marker the preview writes when it imports a video, named after its content hash.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(video.toPath()))) {
            hash.append(String.format("%02x", b));
        }
        VideoRemuxer.writeMetadata(app, new File(app.getFilesDir(), video.getName()), hash.toString());

        Intent next = pick(Robolectric.buildActivity(MainActivity.class).setup().get(), video);
        assertEquals(VideoSubtitleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(editor.getStringExtra("VIDEO_PATH"), next.getStringExtra("VIDEO_PATH"));
        assertEquals(Fixtures.TRANSCRIPT, new String(Files.readAllBytes(new File(next.getStringExtra("JSON_PATH")).toPath())));
    }

    @Test
    public void tappingAProjectOpensItInTheEditor() throws Exception {
        Intent editor = Fixtures.newProject(app, Fixtures.spokenVideo("hello", 1), Fixtures.TRANSCRIPT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.waitFor(() -> main.primaryRecyclerView.getChildCount() == 1 ? main : null, 10_000);

        main.primaryRecyclerView.getChildAt(0).performClick();
        Intent next = Fixtures.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10_000);
        assertEquals(VideoSubtitleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(editor.getStringExtra("VIDEO_PATH"), next.getStringExtra("VIDEO_PATH"));
    }

    /** Imports the video through the main screen's picker; gives the screen that opens next. */
    private Intent pick(MainActivity main, File video) throws Exception {
        shadowOf(main).getNextStartedActivity(); // the permission request, if any
        main.findViewById(R.id.import_video).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Fixtures.pickable(app, video)));
        return Fixtures.waitFor(() -> shadowOf(main).getNextStartedActivity(), 10_000);
    }

    private static String badge(MainActivity main, int tab) {
        return ((TextView) main.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.actionBadge)).getText().toString();
    }
}
