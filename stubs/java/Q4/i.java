// Minimal type for library code in app/state/DeferredProvider that no job runs.
package Q4;

public interface i {
    Object get();
}
