// Minimal type for library code in app/state/ValueHolder that the app never runs.
package w0;

import i0.V_2;

public class t_2 {
    public V_2 timeline;
}
