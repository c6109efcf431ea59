/*
 * Round-trips a project row through the DAO on a fresh database. Reflection gives every public
 * int, float, boolean and String field of VideoInfo a distinct value, and a few coded fields are
 * then set to valid values. A second row is inserted beside the first. Reading the first row by
 * its file path must return equal fields except id, and deleting it must leave the other row in
 * place.
 */
package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.dao.VideoInfoDao;
import app.text.AnimationType;
import app.text.Preset;
import app.videoinfo.VideoInfo;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The project table that the main list, making, reopening and deleting a project rest on: each
 * column goes in and comes back as its own field.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private VideoInfoDao dao;

    @Before
    public void setUp() throws Exception {
        Fixtures.freshDatabase();
        dao = VideoInfoDatabase.getInstance(RuntimeEnvironment.getApplication()).dao();
    }

    @Test
    public void everyStyleFieldSurvivesTheTableAndDeleteRemovesOnlyItsRow() throws Exception {
        // A different value in every field, so a column read into another field shows.
        VideoInfo saved = new VideoInfo();
        // n grows with every public field, whatever its type, so ints get 1, 2, … and floats n +
        // 0.5, and neighbouring fields never share a value.
        int n = 1;
        for (Field field : VideoInfo.class.getFields()) {
            Class<?> type = field.getType();
            if (type == int.class) field.setInt(saved, n);
            else if (type == float.class) field.setFloat(saved, n + 0.5f);
            else if (type == boolean.class) field.setBoolean(saved, n % 2 == 0);
            else if (type == String.class) field.set(saved, "value " + n);
            n++;
        }
        // The counter values are overwritten here: id goes back to 0, and the style codes and
        // enums get members of their own valid sets.
        saved.id = 0;
        saved.backgroundStyleType = 2;
        saved.highlightBackgroundMode = 1;
        saved.animationType = AnimationType.TYPEWRITER;
        saved.styleType = Preset.RIO;
        VideoInfo other = new VideoInfo();
        other.videoFilePath = "other.mp4";
        dao.insert(saved);
        dao.insert(other);

        VideoInfo read = dao.getVideoInfo(saved.videoFilePath);
        for (Field field : VideoInfo.class.getFields()) {
            if (!field.getName().equals("id")) {
                assertEquals(field.getName(), field.get(saved), field.get(read));
            }
        }
        dao.delete(read);
        assertNull(dao.getVideoInfo(saved.videoFilePath));
        // Deleting through the row that was read removes only that row; the other is still found
        // by its own path.
        assertEquals("other.mp4", dao.getVideoInfo("other.mp4").videoFilePath);
    }
}
