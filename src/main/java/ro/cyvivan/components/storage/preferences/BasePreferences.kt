/*
 * Wraps a SharedPreferences instance with typed getters and setters, removal and lookup by key
 * prefix, and clearing of the whole store, for subclasses to build on. Each write goes through a
 * newly created Editor and is committed with apply(). apply() updates memory at once and writes to
 * disk in the background.
 */
package ro.cyvivan.components.storage.preferences

import android.content.SharedPreferences

abstract class BasePreferences constructor(private val preferences: SharedPreferences) :
    AppPreferences {

    /**
     * Each read of this property creates a new Editor, so grouped edits must be made on one saved
     * instance and applied from it.
     */
    val editor: SharedPreferences.Editor get() = preferences.edit()

    open fun removeMultiple(vararg keys: String) {
        // Kept in a local so that every removal lands in the same editor that apply() commits.
        val editor = this.editor
        keys.forEach { key -> editor.remove(key) }
        editor.apply()
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun remove(key: String) {
        editor.remove(key).apply()
    }

    open fun removeMultipleWithPrefix(prefix: String) {
        val editor = this.editor
        // Iterates the map returned by getAll(); removals go to the editor, not to that map.
        preferences.all.forEach { (key, _) ->
            if (key.startsWith(prefix)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    open fun getMultipleWithPrefix(prefix: String): Map<String, *> {
        val map = LinkedHashMap<String, Any>()
        preferences.all.forEach { (key, value) ->
            if (key.startsWith(prefix)) {
                // With prefix "user_", every entry whose key begins with "user_" is copied, in the
                // order getAll() iterates.
                map[key] = value as Any
            }
        }
        return map
    }

    fun clear() = editor.clear().apply()

    /**
     * Basic
     */
    open fun getBoolean(key: String): Boolean = getBoolean(key, false)
    open fun getInt(key: String): Int = getInt(key, 0)
    open fun getLong(key: String): Long = getLong(key, 0)
    /**
     * Doubles are stored as Float, so 0.1 reads back as about 0.10000000149.
     */
    open fun getDouble(key: String): Double = preferences.getFloat(key, 0.0f).toDouble()
    /**
     * A missing key yields the empty string.
     */
    open fun getString(key: String): String = preferences.getString(key, "").orEmpty()
    override fun getBoolean(key: String, v: Boolean): Boolean = preferences.getBoolean(key, v)
    open fun getInt(key: String, v: Int): Int = preferences.getInt(key, v)
    open fun getLong(key: String, v: Long): Long = preferences.getLong(key, v)
    /**
     * A null value from the store also falls back to defaultValue.
     */
    override fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    open fun set(key: String, v: Long) = editor.putLong(key, v).apply()
    open fun set(key: String, v: Int) = editor.putInt(key, v).apply()
    open fun set(key: String, v: Double) = editor.putFloat(key, v.toFloat()).apply()
    override fun set(key: String, value: String) = editor.putString(key, value).apply()
    override fun set(key: String, v: Boolean) = editor.putBoolean(key, v).apply()
}
