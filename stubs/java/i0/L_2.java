// Minimal type for library code in app/state/ProgressSource that no job runs.
package i0;

public class L_2 {
}
