// Minimal type for library code in app/work/CallbackTask that the app never runs.
package androidx.emoji2.text;

public class g_2 {
    public Object metadataLoader;
}
