// Stand-in for androidx.media3:media3-common (AAR only here): the MIME types the app names.
package androidx.media3.common;

public final class MimeTypes {
    public static final String TEXT_VTT = "text/vtt";

    private MimeTypes() {
    }
}
