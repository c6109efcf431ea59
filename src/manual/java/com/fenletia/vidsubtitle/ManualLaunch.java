/*
 * Walks the app's screens under Robolectric with native graphics, starting from the package's
 * launch intent. Each screen's activity is built and set up, the main looper is idled for three
 * seconds of fake time, the visible non-empty texts are printed, and the decor view is drawn to a
 * PNG. The next started intent that names a component becomes the next screen. The walk ends after
 * five screens, when no such intent was started, or when the named activity class cannot be
 * loaded.
 */
package com.fenletia.vidsubtitle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not part of `mvn test`: its name matches no Surefire pattern). Opens the manifest's
 * LAUNCHER activity under Robolectric, lets its timers run, follows each activity it starts,
 * prints the visible texts of every screen and writes target/screens/&lt;Activity&gt;.png.
 * Run: mvn test -Dtest=ManualLaunch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualLaunch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The five-screen cap stops a chain of activities that keep starting one another, and a
        // null intent ends the walk.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("activity class missing from the build: " + name);
                return;
            }
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Three seconds of fake time let delayed posts, such as a splash timer that starts the
            // next activity, fire before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = a.getWindow().getDecorView();
            System.out.println("== " + cls.getSimpleName());
            printTexts(root);
            snap(root, cls.getSimpleName() + ".png");
            // Intents without an activity of the app (a permission request) are not followed.
            do {
                // Pulls the next intent recorded on this activity's shadow; a null result leaves
                // intent null and ends the outer loop.
                intent = shadowOf(a).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    private static void printTexts(View v) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private static void snap(View root, String name) throws Exception {
        // A view that was never laid out has zero size, and createBitmap rejects a zero dimension,
        // so no file is written for it.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The quality argument has no effect for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + f.getPath());
    }
}
