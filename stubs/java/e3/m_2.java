// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package e3;

import java.util.concurrent.Executor;

public final class m_2 {
    public m_2(Executor executor, f3.d_2 eventStore, d_2 workScheduler, g3.c_2 guard) {
    }
}
