// Minimal type for library code in app/state/ProgressSource that the app never runs.
package i0;

public class L_2 {
}
