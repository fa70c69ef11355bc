package ro.cyvivan.components.storage.preferences;

/**
 * Values are stored per key through typed overloads. Both getters return the caller's default when
 * the key is absent, so use contains to tell an absent key from one that holds the default value.
 */
public interface AppPreferences {

    /**
     * Stores a String value in the preferences.
     *
     * @param name  The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void set(String name, String value);

    /**
     * Retrieve a String value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defaultValue.
     */
    String getString(String key, String defaultValue);

    /**
     * Stores a boolean value in the preferences.
     *
     * @param name  The name of the preference to modify.
     * @param value The new value for the preference.
     */
    void set(String name, boolean value);

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defaultValue.
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * @param key The name of the preference to check.
     * @return Returns {@code true} if the preference exists in the preferences, otherwise {@code false}.
     */
    boolean contains(String key);

    /**
     * Removes a preference value.
     *
     * @param name The name of the preference to remove.
     */
    void remove(String name);
}
