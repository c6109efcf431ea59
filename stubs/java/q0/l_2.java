// Minimal type for library code in app/state/MediaSourceParams that no job runs.
package q0;

public class l_2 {
}
