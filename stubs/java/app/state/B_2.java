// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 1) that the app never runs.
package app.state;

public class B_2 {
    public boolean w0_3;
    public Listeners G;

    public static final class Listeners {
        public void e(int eventFlag, Object event) {
        }
    }
}
