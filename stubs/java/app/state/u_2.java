// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 1) that the app never runs.
package app.state;

public class u_2 {
    public u_2(boolean enabled, int kind) {
    }
}
