// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package features;

public final class FeatureList {
    public static FeatureEntry FIRST;
}
