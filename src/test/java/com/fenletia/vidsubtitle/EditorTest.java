package com.fenletia.vidsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7-J10: the caption editor on a project. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void setUp() throws Exception {
        Fixtures.freshDatabase();
    }

    @Test
    public void editorShowsTheWordStripAndTheCaption() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = Fixtures.newProject(app, Fixtures.spokenVideo("hello world this is a test", 3), Fixtures.TRANSCRIPT);
        VideoSubtitleActivity editor = Robolectric.buildActivity(VideoSubtitleActivity.class, intent).setup().get();
        Fixtures.waitFor(() -> editor.subtitleRenderer, 10_000);
        assertEquals(6, editor.subtitleRenderer.getItemCount());
        assertNotNull(editor.getSelectedTextEntity());
    }
}
