// Stand-in for androidx.appcompat:appcompat (AAR only here): AppCompatActivity.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/** A FragmentActivity whose support action bar is the framework action bar. */
public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    /** Makes the toolbar this activity's action bar (the theme must have no window action bar). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar frameworkActionBar = getActionBar();
        if (frameworkActionBar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.frameworkActionBar != frameworkActionBar) {
            supportActionBar = new ActionBar(frameworkActionBar);
        }
        return supportActionBar;
    }
}
