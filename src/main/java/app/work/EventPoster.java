/*
 * Posts renderer-related events to a handler's thread on behalf of a player session. A null
 * handler drops every event silently, and nothing is queued for later.
 */
package app.work;

import android.os.Handler;

import app.media.VideoSizeInfo;
import app.render.RendererEventTask;
import app.state.DecoderStats;
import app.state.PlayerSession;

public final class EventPoster {
    public final PlayerSession session;
    public final Handler handler;

    public EventPoster(Handler handler, PlayerSession session) {
        this.handler = handler;
        this.session = session;
    }

    public void notifyEvent(DecoderStats decoderCounters) {
        // takes the counters' monitor so their latest values are visible before posting
        synchronized (decoderCounters) {
        }

        if (handler != null) {
            // Posts a RendererEventTask of kind 1 carrying the counters, so it runs on the
            // handler's thread.
            handler.post(new RendererEventTask(this, decoderCounters, 1));
        }

    }

    public void postFormatChanged(VideoSizeInfo format) {
        if (handler != null) {
            // Posts a MessageDispatch of kind 0 carrying the video size info.
            handler.post(new MessageDispatch(this, 0, format));
        }

    }
}
