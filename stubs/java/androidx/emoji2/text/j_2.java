// Minimal type for library code in app/work/CallbackTask that the app never runs.
package androidx.emoji2.text;

public interface j_2 {
    void load(l_2 callback);
}
