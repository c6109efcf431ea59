// Minimal type for library code in app/consent/MediaUtils.java that no job runs.
package network;

public final class Fetcher {
}
