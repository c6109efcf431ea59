// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.data;

public final class VideoInfoDao {
    public Object holder;
}
