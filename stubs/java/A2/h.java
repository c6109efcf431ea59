// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that the app never runs.
package A2;

public abstract class h {
    public boolean isCommandAvailable(int command) {
        return false;
    }
}
