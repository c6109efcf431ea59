// Minimal type for library code in app/state/DeferredProvider that no job runs.
package w0;

public interface x_2 {
}
