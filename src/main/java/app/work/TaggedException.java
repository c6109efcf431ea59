/*
 * Wraps another exception as its cause and carries a TrackFormat alongside it for handlers to
 * read.
 */
package app.work;

import app.media.TrackFormat;

public final class TaggedException extends Exception {
    public final TrackFormat format;

    public TaggedException(Exception e, TrackFormat format) {
        super(e);
        this.format = format;
    }
}
