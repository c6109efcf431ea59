// Minimal type for library code in app/work/CallbackTask and TaggedException that no job runs.
package app.media;

public final class TrackFormat {
}
