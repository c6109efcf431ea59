/*
 * Converts caption style values to and from the strings stored in database columns, and
 * CaptionQuery decodes rows with its parse methods. Each parse method is the inverse of a toString
 * method, so the accepted strings in each pair must stay in step. The same class also carries four
 * untyped slots that its instance methods interpret differently. One method writes them out as a
 * JSON request, one combines four providers, one sets ViewPager2 accessibility page actions, and
 * one handles a fragment animation cancel.
 */
package app.videoinfo;

import J1.k_2;

import P.T_2;

import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.X_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import app.text.Preset;

/**
 * The four Object fields are general slots whose meaning depends on the method in use. writeJson()
 * reads them as request parts and get() as four providers. i() reads them as page handlers and a
 * ViewPager2, and onCancel() as animation-cancel state. Each method casts them and throws
 * ClassCastException if they hold something else.
 */
public final class CaptionStyleHelper implements L.e_2, u5.a_2, v3.e_2 {
    public Object uri;
    public Object verb;
    public Object headers;
    public Object body;

    /**
     * An argument of 7 leaves all four slots null; any other value sets verb to a new empty
     * ArrayList and body to an empty string, with uri and headers null.
     */
    public CaptionStyleHelper(int i) {
        switch (i) {
            case 7:
                break;
            default:
                this.uri = null;
                this.verb = new ArrayList();
                this.headers = null;
                this.body = "";
                break;
        }
    }

    /**
     * All four slots stay null until assigned directly or set through another constructor.
     */
    public CaptionStyleHelper() {
    }

    public CaptionStyleHelper(Object uri, Object verb, Object headers, Object body) {
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The getClass() call throws NullPointerException for a null value. Matching is exact and
     * case-sensitive, so "pill" throws IllegalArgumentException while "PILL" gives 2 and "ROUNDED"
     * gives 1.
     */
    public static int parseBackgroundStyle(String value) {
        value.getClass();
        if (!value.equals("PILL")) {
            if (value.equals("ROUNDED")) {
                return 1;
            }
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return 2;
    }

    /**
     * Null throws NullPointerException through getClass(). "NORMAL" gives 2, "PAD" gives 1, and
     * any other spelling throws IllegalArgumentException.
     */
    public static int parseHighlightMode(String value) {
        value.getClass();
        if (!value.equals("NORMAL")) {
            if (value.equals("PAD")) {
                return 1;
            }
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return 2;
    }

    /**
     * Accepts exactly the 26 names that styleTypeToString produces, each equal to its Preset
     * constant's name, so a new Preset needs a case here and there. Null throws
     * NullPointerException through getClass().
     */
    public static Preset parseStyleType(String value) {
        value.getClass();
        switch (value) {
            case "KAI":
                return Preset.KAI;
            case "NONE":
                return Preset.NONE;
            case "LEX":
                return Preset.LEX;
            case "GLAMPOP":
                return Preset.GLAMPOP;
            case "LUXE":
                return Preset.LUXE;
            case "MOSSBOX":
                return Preset.MOSSBOX;
            case "CRISP":
                return Preset.CRISP;
            case "INKDOT":
                return Preset.INKDOT;
            case "ZAPLINE":
                return Preset.ZAPLINE;
            case "RIO":
                return Preset.RIO;
            case "LUSH":
                return Preset.LUSH;
            case "NOVA":
                return Preset.NOVA;
            case "VIBEZ":
                return Preset.VIBEZ;
            case "SAGE":
                return Preset.SAGE;
            case "PAKO":
                return Preset.PAKO;
            case "VYRA":
                return Preset.VYRA;
            case "JUICY":
                return Preset.JUICY;
            case "SPLASH":
                return Preset.SPLASH;
            case "VANTA":
                return Preset.VANTA;
            case "ZIRRA":
                return Preset.ZIRRA;
            case "ZOOP":
                return Preset.ZOOP;
            case "ZING":
                return Preset.ZING;
            case "PRISM":
                return Preset.PRISM;
            case "WUBBLE":
                return Preset.WUBBLE;
            case "BUBBLEPOP":
                return Preset.BUBBLEPOP;
            case "ARLO":
                return Preset.ARLO;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * The returned strings must stay the ones parseBackgroundStyle accepts. Any result of ordinalOf(code)
     * other than 0 or 1 throws. The message then says ROUNDED for code 1, PILL for code 2 and "null"
     * otherwise. The helper argument only gets a null check.
     */
    public static String backgroundStyleToString(CaptionStyleHelper converters, int code) {
        converters.getClass();
        String name = "null";
        switch (app.progress.ProgressState.ordinalOf(code)) {
            case 0:
                name = "ROUNDED";
                break;
            case 1:
                name = "PILL";
                break;
            default:
                if (code == 1) {
                    name = "ROUNDED";
                } else if (code == 2) {
                    name = "PILL";
                }
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(name));
        }
        return name;
    }

    /**
     * Mirrors backgroundStyleToString: a result of 0 from ordinalOf(code) gives "PAD" and 1 gives
     * "NORMAL", the two strings parseHighlightMode accepts. Any other result throws, and the
     * message names PAD for code 1, NORMAL for code 2 and "null" otherwise.
     */
    public static String highlightModeToString(CaptionStyleHelper converters, int code) {
        converters.getClass();
        String name = "null";
        switch (app.progress.ProgressState.ordinalOf(code)) {
            case 0:
                name = "PAD";
                break;
            case 1:
                name = "NORMAL";
                break;
            default:
                if (code == 1) {
                    name = "PAD";
                } else if (code == 2) {
                    name = "NORMAL";
                }
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(name));
        }
        return name;
    }

    /**
     * Switching on a null preset throws NullPointerException, so a null styleType must be written
     * as SQL NULL before this is reached. Each case returns the constant's own name.
     */
    public static String styleTypeToString(CaptionStyleHelper converters, Preset preset) {
        converters.getClass();
        switch (preset) {
            case NONE:
                return "NONE";
            case LUSH:
                return "LUSH";
            case PRISM:
                return "PRISM";
            case ZING:
                return "ZING";
            case GLAMPOP:
                return "GLAMPOP";
            case ARLO:
                return "ARLO";
            case LUXE:
                return "LUXE";
            case SPLASH:
                return "SPLASH";
            case ZOOP:
                return "ZOOP";
            case WUBBLE:
                return "WUBBLE";
            case VIBEZ:
                return "VIBEZ";
            case INKDOT:
                return "INKDOT";
            case ZIRRA:
                return "ZIRRA";
            case JUICY:
                return "JUICY";
            case CRISP:
                return "CRISP";
            case MOSSBOX:
                return "MOSSBOX";
            case VANTA:
                return "VANTA";
            case RIO:
                return "RIO";
            case KAI:
                return "KAI";
            case BUBBLEPOP:
                return "BUBBLEPOP";
            case SAGE:
                return "SAGE";
            case LEX:
                return "LEX";
            case NOVA:
                return "NOVA";
            case VYRA:
                return "VYRA";
            case PAKO:
                return "PAKO";
            case ZAPLINE:
                return "ZAPLINE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + preset);
        }
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value((String) this.uri);
        jsonWriter.name("verb").value((String) this.verb);
        // firstline is closed before the headers are written, so the headers land directly inside
        // params.
        jsonWriter.endObject();
        v3.f_2.writeHeaders(jsonWriter, (Map) this.headers);
        byte[] bodyBytes = (byte[]) this.body;
        // A null body omits the "body" key rather than writing null. Base64.DEFAULT wraps output
        // lines; for example, 3 bytes encode to 4 characters.
        if (bodyBytes != null) {
            jsonWriter.name("body").value(Base64.encodeToString(bodyBytes, Base64.DEFAULT));
        }
        jsonWriter.endObject();
    }

    @Override
    public Object get() {
        return new e3.m_2((Executor) ((u5.a_2) this.uri).get(), (f3.d_2) ((u5.a_2) this.verb).get(), (e3.d_2) ((u5.a_2) this.headers).get(), (g3.c_2) ((u5.a_2) this.body).get());
    }

    /**
     * Overwrites the headers slot each time it runs. The body slot must already hold the
     * ViewPager2, or the cast throws ClassCastException.
     */
    public void h(RecyclerView view) {
        WeakHashMap weakHashMap = T_2.a;
        // The pager is set to YES only while it is still AUTO, so an explicit setting is kept.
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.headers = new J1.f_2(this, 1);
        ViewPager2 viewPager2 = (ViewPager2) this.body;
        if (viewPager2.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            viewPager2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Rebuilds the pager's page actions from scratch on each call. Handlers come from the uri slot
     * for moving to the next page and the verb slot for moving to the previous page. The body slot
     * must hold the ViewPager2.
     */
    public void i() {
        int nextAction;
        int previousAction;
        ViewPager2 viewPager2 = (ViewPager2) this.body;
        // These four resets come before any early return, so they run even with no adapter, with
        // no items or with mUserInputEnabled false.
        T_2.removeActionWithId(viewPager2, android.R.id.accessibilityActionPageLeft);
        T_2.notifyViewAccessibilityStateChangedIfNeeded(viewPager2, 0);
        T_2.removeActionWithId(viewPager2, android.R.id.accessibilityActionPageRight);
        T_2.notifyViewAccessibilityStateChangedIfNeeded(viewPager2, 0);
        T_2.removeActionWithId(viewPager2, android.R.id.accessibilityActionPageUp);
        T_2.notifyViewAccessibilityStateChangedIfNeeded(viewPager2, 0);
        T_2.removeActionWithId(viewPager2, android.R.id.accessibilityActionPageDown);
        T_2.notifyViewAccessibilityStateChangedIfNeeded(viewPager2, 0);
        // Without an adapter or with no items, the pager keeps none of the four page actions.
        if (viewPager2.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager2.getAdapter().getItemCount();
        if (itemCount == 0 || !viewPager2.mUserInputEnabled) {
            return;
        }
        // The vertical path below uses page down for next and page up for previous.
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layouts the left and right page actions swap.
            boolean rtl = viewPager2.mLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (rtl) {
                nextAction = android.R.id.accessibilityActionPageLeft;
            } else {
                nextAction = android.R.id.accessibilityActionPageRight;
            }
            if (rtl) {
                previousAction = android.R.id.accessibilityActionPageRight;
            } else {
                previousAction = android.R.id.accessibilityActionPageLeft;
            }
            // Worked example with 5 items: on item 0 only next is added, on item 4 only previous,
            // and on item 2 both; a single item gets neither.
            if (viewPager2.getCurrentItem() < itemCount - 1) {
                T_2.replaceAccessibilityAction(viewPager2, new Q.e_2(nextAction), (k_2) this.uri);
            }
            if (viewPager2.getCurrentItem() > 0) {
                T_2.replaceAccessibilityAction(viewPager2, new Q.e_2(previousAction), (k_2) this.verb);
                return;
            }
            return;
        }
        if (viewPager2.getCurrentItem() < itemCount - 1) {
            T_2.replaceAccessibilityAction(viewPager2, new Q.e_2(android.R.id.accessibilityActionPageDown), (k_2) this.uri);
        }
        if (viewPager2.getCurrentItem() > 0) {
            T_2.replaceAccessibilityAction(viewPager2, new Q.e_2(android.R.id.accessibilityActionPageUp), (k_2) this.verb);
        }
    }

    @Override
    public void onCancel() {
        // The animation is cleared before endViewTransition so the view is no longer animating
        // when its pending removal completes. The uri slot must hold that View and verb its parent
        // ViewGroup.
        View view = (View) this.uri;
        view.clearAnimation();
        ((ViewGroup) this.verb).endViewTransition(view);
        ((androidx.fragment.app.f_2) this.headers).e();
        // The check skips building the message when verbose logging for this tag is off.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            // The body slot is read only inside this branch, so its cast to X_2 is checked only
            // when verbose logging is on.
            Log.v("FragmentManager", "Animation from operation " + (X_2) this.body + " has been cancelled.");
        }
    }
}
