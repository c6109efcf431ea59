// Minimal type for library code in app/consent/MediaUtils.java that no job runs.
package animation;

public final class Composition {
}
