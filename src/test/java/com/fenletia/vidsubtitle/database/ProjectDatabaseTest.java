package com.fenletia.vidsubtitle.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.Room;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.text.AnimationType;
import app.text.Preset;
import app.videoinfo.SaveStyleTask;
import app.videoinfo.VideoInfo;
import video.VideoViewModel;
import videoinfo.VideoInfoViewModel;

/** The app's Application is not needed here: the database runs on a plain one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectDatabaseTest {

    /** A project saved when captions are made is listed, found by its video, and gone after its delete. */
    @Test
    public void savedProjectIsListedFoundByPathAndGoneAfterDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoViewModel videoViewModel = new VideoViewModel(app);
        VideoInfoViewModel previewViewModel = new VideoInfoViewModel(app);
        String path = new File(app.getFilesDir(), "fixed_clip.mp4").getAbsolutePath();
        VideoInfo presenter = new VideoInfo();
        presenter.videoFilePath = path;
        presenter.transcribeAudioJson = "{\"text\":\"hello there\"}";
        presenter.videoWidth = 1280;
        presenter.videoHeight = 720;
        presenter.fontSize = 25.0f;
        presenter.backgroundStyleType = 2;
        presenter.highlightBackgroundMode = 1;
        presenter.animationType = AnimationType.DROP;
        presenter.styleType = Preset.GLAMPOP;
        presenter.textUppercase = true;

        VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(previewViewModel.dao, presenter, 2));
        awaitOnMainLooper(() -> videoViewModel.videos.getValue() != null && videoViewModel.videos.getValue().size() == 1);
        VideoInfo listed = videoViewModel.videos.getValue().get(0);
        assertEquals(path, listed.videoFilePath);
        assertEquals(2, listed.backgroundStyleType);
        assertEquals(1, listed.highlightBackgroundMode);
        assertEquals(AnimationType.DROP, listed.animationType);
        assertEquals(Preset.GLAMPOP, listed.styleType);
        assertTrue(listed.textUppercase);

        VideoInfo found = Executors.newSingleThreadExecutor().submit(() -> videoViewModel.getVideoInfo(path)).get();
        assertNotNull(found);
        assertEquals(listed.id, found.id);
        assertEquals("{\"text\":\"hello there\"}", found.transcribeAudioJson);
        assertEquals(1280, found.videoWidth);

        VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(videoViewModel.videoInfoDao, listed, 1));
        awaitOnMainLooper(() -> videoViewModel.videos.getValue().isEmpty());
        assertNull(Executors.newSingleThreadExecutor().submit(() -> videoViewModel.getVideoInfo(path)).get());
    }

    /** A file whose table is the schema's opens; one whose table differs from it is refused. */
    @Test
    public void fileIsOpenedOnlyWhenItsTableIsTheSchemas() {
        Application app = RuntimeEnvironment.getApplication();
        VideoInfoDatabase made = Room.databaseBuilder(app, VideoInfoDatabase.class, "made.db").build();
        assertNull(made.dao().getVideoInfo("none"));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("made.db").getPath(), null, 0)) {
            db.execSQL("DROP TABLE room_master_table");
        }
        assertNull(Room.databaseBuilder(app, VideoInfoDatabase.class, "made.db").build().dao().getVideoInfo("none"));

        File altered = app.getDatabasePath("altered.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(altered, null)) {
            db.execSQL("CREATE TABLE `video_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_file_path` TEXT)");
            db.setVersion(1);
        }
        VideoInfoDatabase database = Room.databaseBuilder(app, VideoInfoDatabase.class, "altered.db").build();
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> database.dao().getVideoInfo("none"));
        assertTrue(refused.getMessage(), refused.getMessage().contains("video_info_table(com.fenletia.vidsubtitle.database.VideoInfo)"));
    }

    private static void awaitOnMainLooper(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
