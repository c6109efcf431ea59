// Minimal type for library code in app/state/MediaSourceParams that the app never runs.
package q0;

public class l_2 {
}
