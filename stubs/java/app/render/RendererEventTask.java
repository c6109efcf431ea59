// Minimal type for library code in app/work/EventPoster that the app never runs.
package app.render;

import app.state.DecoderStats;
import app.work.EventPoster;

public final class RendererEventTask implements Runnable {
    public RendererEventTask(EventPoster poster, DecoderStats counters, int kind) {
    }

    @Override
    public void run() {
    }
}
