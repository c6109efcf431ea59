// Stand-in for androidx.appcompat:appcompat (AAR only here): ActionBar.
package androidx.appcompat.app;

/** The support action bar, passing its calls to the framework action bar. */
public class ActionBar {
    final android.app.ActionBar frameworkActionBar;

    ActionBar(android.app.ActionBar frameworkActionBar) {
        this.frameworkActionBar = frameworkActionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        frameworkActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
