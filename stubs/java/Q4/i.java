// Minimal type for library code in app/state/DeferredProvider that the app never runs.
package Q4;

public interface i {
    Object get();
}
