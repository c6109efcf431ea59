// Minimal type for library code in app/state/ValueHolder that the app never runs.
package app.state;

import i0.V_2;

public interface TimelineHolder {
    Object getValue();

    V_2 getTimeline();
}
