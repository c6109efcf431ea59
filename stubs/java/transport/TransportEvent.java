// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that no job runs.
package transport;

public final class TransportEvent {
}
