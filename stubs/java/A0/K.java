// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 1) that the app never runs.
package A0;

import app.state.B_2;

public class K {
    public Listener listener;

    public static final class Listener {
        public B_2 player;
    }
}
