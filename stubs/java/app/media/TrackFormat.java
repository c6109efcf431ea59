// Minimal type for library code in app/work/CallbackTask and TaggedException that the app never runs.
package app.media;

public final class TrackFormat {
}
