// Minimal type for library code in app/state/DeferredProvider that the app never runs.
package w0;

public interface x_2 {
}
