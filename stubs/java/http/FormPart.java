// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package http;

import okhttp3.RequestBody;

public final class FormPart {
    public FormPart(HeaderList headers, RequestBody body) {
    }
}
