// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 1) that the app never runs.
package app.state;

public class B_2 {
    public boolean skipSilenceEnabled;
    public Listeners listeners;

    public static final class Listeners {
        public void sendEvent(int eventFlag, Object event) {
        }
    }
}
