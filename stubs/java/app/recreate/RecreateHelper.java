// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.recreate;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static Class activityThreadClass;
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method stopMethodLegacy;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Handler mainHandler;
}
