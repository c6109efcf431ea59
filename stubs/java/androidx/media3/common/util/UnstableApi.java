// Stand-in for androidx.media3:media3-common (AAR only here): the marker Media3 puts on its
// unstable API, which callers opt in to.
package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
