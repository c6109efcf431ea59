// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.state;

public final class DecoderReuseInfo {
}
