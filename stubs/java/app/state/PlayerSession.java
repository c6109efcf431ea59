// Minimal type for library code in app/work/ActionRunnable, EventPoster and CallbackTask that the app never runs.
package app.state;

public final class PlayerSession {
    public MediaPlayer player;
}
