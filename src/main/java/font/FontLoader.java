package font;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.List;
import java.util.Map;

/**
 * The caption fonts, read from assets/fonts/ by name and kept once loaded. The owner fills
 * resources, cache, fontFiles (name to file) and fontNames.
 */
public final class FontLoader {
    public Resources resources;
    public Map<String, Typeface> cache;
    public Map<String, String> fontFiles;
    public List<String> fontNames;

    /**
     * The named font; an unknown or null name gives the default typeface.
     */
    public Typeface getTypeface(String name) {
        String file = name == null ? null : fontFiles.get(name);
        if (file == null) return Typeface.DEFAULT;
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + file);
            cache.put(name, typeface);
        }
        return typeface;
    }
}
