// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.state;

public final class DecoderReuseInfo {
}
