package ro.cyvivan.app.modules.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small helpers of the 4.6.2 screens: sizes, addresses, languages and installed apps. */
public final class Utils {
    private static final List<String> PLACES_LANGUAGES = Arrays.asList("en", "ro", "hu");

    private Utils() {
    }

    /** dp to pixels, for drawing. */
    public static float convertDpToPixel(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A size its callers give in dp (a 28 dp flag, a 2 dp padding), in whole pixels for a view's
     * layout.
     */
    public static int convertPxToDp(Context context, int size) {
        return Math.round(convertDpToPixel(size, context));
    }

    /** The device's language when the places search knows it, otherwise none (""). */
    public static String getLanguageForPlaces(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return PLACES_LANGUAGES.contains(language) ? language : "";
    }

    /** "locality, country" (or the parts of it that the address has), e.g. "Cluj-Napoca, Romania". */
    public static String getShortAddress(Address address) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(address.getLocality())) {
            parts.add(address.getLocality());
        } else if (!TextUtils.isEmpty(address.getAdminArea())) {
            parts.add(address.getAdminArea());
        }
        if (!TextUtils.isEmpty(address.getCountryName())) {
            parts.add(address.getCountryName());
        }
        return TextUtils.join(", ", parts);
    }

    /** Whether the YouTube app is there to play a video by its id. */
    public static boolean isYouTubeAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
