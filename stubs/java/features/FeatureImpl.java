// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package features;

import java.util.Set;

public class FeatureImpl {
    public static Set ALL;
    public String publicName;

    public boolean isSupportedNatively() {
        return false;
    }

    public boolean isSupportedViaProvider() {
        return false;
    }
}
