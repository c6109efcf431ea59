// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that the app never runs.
package encoding;

import transport.TransportEvent;

public interface EventEncoder {
    TransportEvent encode(TransportEvent event);
}
