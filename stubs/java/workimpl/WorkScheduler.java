// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package workimpl;

/** MediaUtils casts itself to this type; an interface, so the cast compiles. */
public interface WorkScheduler {
    Object taskExecutor = null;
}
