// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.data;

public final class VideoInfoDao {
    public Object holder;
}
