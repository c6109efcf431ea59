// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.textfield;

public final class ConfigResetHelper {
    public void setChecked(boolean checked) {
    }
}
