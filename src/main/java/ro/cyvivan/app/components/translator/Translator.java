/*
 * Keeps one process-wide set of translations, read as JSON from the key-value store under
 * "PREF_TRANSLATIONS", and looks up strings by key for the device's current language.
 * getInstance(storage) must run once before the static get methods or getInstance() are used, or
 * they throw. reload drops the instance and reads the store again. Each key maps to an object of
 * language codes to text, with "en" as the fallback and the caller's default when nothing matches.
 */
package ro.cyvivan.app.components.translator;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ro.cyvivan.components.storage.SimpleKeyValueStoreInterface;

public class Translator {
    private static Translator instance;
    /**
     * Static, so each construction, including one made by reload, replaces this one shared object.
     */
    private static JSONObject translations = new JSONObject();

    private Translator(SimpleKeyValueStoreInterface storage) {
        try {
            translations = new JSONObject(storage.getString("PREF_TRANSLATIONS"));
        } catch (JSONException e) {
            translations = new JSONObject();
        }
    }

    public static Translator getInstance(SimpleKeyValueStoreInterface storage) {
        // Storage is read only on the first call; later calls ignore the argument.
        if (instance == null) {
            instance = new Translator(storage);
        }
        return instance;
    }

    public static void reload(SimpleKeyValueStoreInterface storage) {
        instance = null;
        Translator.getInstance(storage);
    }

    public static Translator getInstance() {
        if (instance == null) {
            throw new RuntimeException("Translator not initialized");
        }
        return instance;
    }

    public static String get(String key) {
        return get(key, key);
    }

    public static String get(String key, String defaultValue) {
        return Translator.getInstance().getTranslation(key, defaultValue);
    }

    private String getTranslation(String key, String defaultValue) {
        // Read on every lookup, so a locale change takes effect without a reload.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String result;

        try {
            if (!translations.has(key)) {
                throw new JSONException("Key not found");
            }

            if (translations.getJSONObject(key).has(language)) {
                result = translations.getJSONObject(key).getString(language);
            } else {
                result = translations.getJSONObject(key).getString("en");
            }
        } catch (JSONException e) {
            result = defaultValue;
        }

        return result;
    }

    public String format(String pattern, Object... objects) {
        int lastIndex = 0;
        int argIndex = 0;

        /** Replace %tr with translation */
        while (lastIndex != -1) {
            // The nth "%tr" takes the nth argument, which is replaced in the caller's array by its
            // translation before every marker becomes "%s". For example, format("%tr: %tr", "a",
            // "b") formats get("a") and get("b").
            lastIndex = pattern.indexOf("%tr", lastIndex);
            if (lastIndex != -1) {
                objects[argIndex] = get(objects[argIndex].toString());
                argIndex++;
                lastIndex += 3;
            }
        }

        String s = pattern.replaceAll("%tr", "%s");
        return String.format(Locale.getDefault(), s, objects);
    }
}
