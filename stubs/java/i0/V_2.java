// Minimal type for library code in app/state/TrackPosition and ValueHolder that the app never runs.
package i0;

public class V_2 {
}
