/*
 * Declares a string-keyed store that reads and writes string, int, double and boolean values and
 * can remove a key.
 */
package ro.cyvivan.components.storage;

public interface SimpleKeyValueStoreInterface {

    String getString(String key);

    int getInt(String key);

    double getDouble(String key);

    boolean getBoolean(String key);

    void set(String key, String value);

    void set(String key, int value);

    void set(String key, double value);

    void set(String key, boolean value);

    void remove(String key);

}
