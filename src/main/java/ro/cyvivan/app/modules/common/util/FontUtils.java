package ro.cyvivan.app.modules.common.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The typefaces the 4.6.2 screens set on their texts. The app ships no font files: the
 * weights come from the device's own sans-serif family.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface regular(AssetManager assets) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface medium(AssetManager assets) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface bold(AssetManager assets) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
