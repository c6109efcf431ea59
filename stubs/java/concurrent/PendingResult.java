// Minimal type for library code in app/consent/MediaUtils.java that no job runs.
package concurrent;

public final class PendingResult {
}
