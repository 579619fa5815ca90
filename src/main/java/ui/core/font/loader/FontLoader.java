package ui.core.font.loader;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Typefaces of FontTextView by font id, read from assets/fonts/<id>.ttf and kept once loaded.
 * Null when the app ships no such font.
 */
public class FontLoader {
    private static final SparseArray<Typeface> sCache = new SparseArray<>();

    public static synchronized Typeface load(Context context, int fontId) {
        Typeface typeface = sCache.get(fontId);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontId + ".ttf");
                sCache.put(fontId, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
