// Minimal type for library code in app/work/EventPoster that no job runs.
package app.state;

public final class DecoderStats {
}
