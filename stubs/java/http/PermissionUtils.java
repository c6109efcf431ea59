// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package http;

/** The body of a form part; not the app's support.PermissionUtils. */
public final class PermissionUtils {
}
