// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.textfield;

public final class ConfigResetHelper {
    public void setChecked(boolean checked) {
    }
}
