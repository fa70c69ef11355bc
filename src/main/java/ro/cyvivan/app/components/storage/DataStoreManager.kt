/*
 * Wraps the Preferences DataStore returned by context.getDataStore() as a string-keyed store of
 * booleans, ints, longs, doubles and strings. Every call builds a typed preference key from the
 * name and goes back to the DataStore; the class caches nothing. Plain getters, setters and
 * removers wrap the read or edit in runBlocking, so they block the calling thread until it
 * finishes. The suspend "Async" methods call edit directly. The Flow getters return a live stream
 * that emits again whenever the stored data changes.
 */
package ro.cyvivan.app.components.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import ro.cyvivan.components.storage.preferences.AppPreferences

/**
 * The only state is the context, so separate instances created from the same context see the same
 * stored values.
 */
class DataStoreManager(private val context: Context) : AppPreferences {
    fun clear() {
        // runBlocking holds the calling thread until edit has written the cleared data. Calling
        // this on the main thread stalls it for the duration of the disk write.
        runBlocking {
            context.getDataStore().edit { it.clear() }
        }
    }

    suspend fun clearAsync() {
        context.getDataStore().edit { it.clear() }
    }

    override fun contains(key: String): Boolean {
        return runBlocking {
            // This matches names across keys of every type, so it returns true whatever type the
            // value was stored under. The false after the elvis covers a data flow that completes
            // without emitting.
            context.getDataStore().data
                .map { it.asMap().keys.any { key1 -> key1.name == key } }
                .firstOrNull() ?: false
        }
    }

    /**
     * Delegates to the two-argument getBoolean, so a missing key reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    /**
     * Nothing is read until the flow is collected. Each collection emits the current value first,
     * then a new value on every change, and falls back to defaultValue while the key is absent.
     */
    fun getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
        val prefKey = booleanPreferencesKey(key)

        return context.getDataStore()
            .data
            .map { it[prefKey] ?: defaultValue }
    }

    fun getDouble(key: String): Double {
        return getDouble(key, 0.0)
    }

    fun getDoubleFlow(key: String, defaultValue: Double = 0.0): Flow<Double> {
        val prefKey = doublePreferencesKey(key)

        return context.getDataStore()
            .data
            .map { it[prefKey] ?: defaultValue }
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getIntFlow(key: String, defaultValue: Int = 0): Flow<Int> {
        val prefKey = intPreferencesKey(key)

        return context.getDataStore()
            .data
            .map { it[prefKey] ?: defaultValue }
    }

    fun getLong(key: String): Long {
        return getLong(key, 0)
    }

    fun getLongFlow(key: String, defaultValue: Long = 0): Flow<Long> {
        val prefKey = longPreferencesKey(key)

        return context.getDataStore()
            .data
            .map { it[prefKey] ?: defaultValue }
    }

    /**
     * Reads one snapshot and keeps entries whose key name starts with prefix, with values in their
     * stored type. For example, keys "user.id", "user.name" and "theme" with prefix "user." give
     * two entries. An empty prefix matches every key.
     */
    fun getMultipleWithPrefix(prefix: String): Map<String, Any> {
        return runBlocking {
            context.getDataStore().data
                .map {
                    it
                        .asMap()
                        .filter { (keyObj, _) -> keyObj.name.startsWith(prefix) }
                        .mapKeys { (keyObj, _) -> keyObj.name }
                        .mapValues { (_, value) -> value }
                }
                .firstOrNull() ?: emptyMap()
        }
    }

    fun getString(key: String): String = this.getString(key, "")

    fun getStringFlow(key: String, defaultValue: String = ""): Flow<String> {
        val prefKey = stringPreferencesKey(key)

        return context.getDataStore()
            .data
            .map { it[prefKey] ?: defaultValue }
    }

    override fun remove(key: String) {
        runBlocking {
            context.getDataStore().edit { prefs -> prefs.remove(stringPreferencesKey(key)) }
        }
    }

    suspend fun removeAsync(key: String) {
        context.getDataStore().edit { prefs -> prefs.remove(stringPreferencesKey(key)) }
    }

    /**
     * All keys are removed inside a single edit, so the removals are written together.
     */
    fun removeMultiple(vararg keys: String) {
        runBlocking {
            context.getDataStore().edit { prefs -> keys.forEach { prefs.remove(stringPreferencesKey(it)) } }
        }
    }

    fun removeMultipleWithPrefix(prefix: String) {
        runBlocking {
            // The filter copies the matching keys into a new list before any remove call. The scan
            // and the removals run in the same edit, so a concurrent write cannot slip in between
            // them.
            context.getDataStore().edit { prefs ->
                prefs.asMap().keys.filter { keyObj -> keyObj.name.startsWith(prefix) }
                    .forEach { keyObj -> prefs.remove(keyObj) }
            }
        }
    }

    override fun set(key: String, value: String) {
        val prefKey = stringPreferencesKey(key)

        // This blocks until the string is written, so a getString called right after on the same
        // thread sees the new value.
        runBlocking { context.getDataStore().edit { it[prefKey] = value } }
    }

    suspend fun setBooleanAsync(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)

        context.getDataStore().edit { it[prefKey] = value }
    }

    suspend fun setDoubleAsync(key: String, value: Double) {
        val prefKey = doublePreferencesKey(key)

        context.getDataStore().edit { it[prefKey] = value }
    }

    suspend fun setIntAsync(key: String, value: Int) {
        val prefKey = intPreferencesKey(key)

        context.getDataStore().edit { it[prefKey] = value }
    }

    suspend fun setLongAsync(key: String, value: Long) {
        val prefKey = longPreferencesKey(key)

        context.getDataStore().edit { it[prefKey] = value }
    }

    suspend fun setStringAsync(key: String, value: String) {
        val prefKey = stringPreferencesKey(key)

        context.getDataStore().edit { it[prefKey] = value }
    }

    /**
     * Getters with a default value
     */
    private fun getDouble(key: String, defaultValue: Double): Double {
        // The map supplies defaultValue when the key is missing. The elvis after firstOrNull
        // supplies it when the flow emits nothing at all.
        val prefKey = doublePreferencesKey(key)

        return runBlocking {
            context.getDataStore()
                .data
                .map { it[prefKey] ?: defaultValue }
                .firstOrNull() ?: defaultValue
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val prefKey = booleanPreferencesKey(key)

        return runBlocking {
            context.getDataStore()
                .data
                .map { it[prefKey] ?: defaultValue }
                .firstOrNull() ?: defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val prefKey = intPreferencesKey(key)

        return runBlocking {
            context.getDataStore()
                .data
                .map { it[prefKey] ?: defaultValue }
                .firstOrNull() ?: defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        val prefKey = longPreferencesKey(key)

        return runBlocking {
            context.getDataStore()
                .data
                .map { it[prefKey] ?: defaultValue }
                .firstOrNull() ?: defaultValue
        }
    }

    override fun getString(key: String, defaultValue: String): String {
        val prefKey = stringPreferencesKey(key)

        return runBlocking {
            context.getDataStore()
                .data
                .map { it[prefKey] ?: defaultValue }
                .firstOrNull() ?: defaultValue
        }
    }

    /**
     * Setters
     */
    fun set(key: String, value: Int) {
        // This overload and the Long and Double ones below are chosen by the static type of value,
        // so a literal 5 is stored as an Int and 5L as a Long.
        val prefKey = intPreferencesKey(key)

        runBlocking { context.getDataStore().edit { it[prefKey] = value } }
    }

    fun set(key: String, value: Long) {
        val prefKey = longPreferencesKey(key)

        runBlocking { context.getDataStore().edit { it[prefKey] = value } }
    }

    fun set(key: String, value: Double) {
        val prefKey = doublePreferencesKey(key)

        runBlocking { context.getDataStore().edit { it[prefKey] = value } }
    }

    override fun set(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)

        // This overrides the AppPreferences setter, the same as set for String, so callers working
        // through that interface reach this blocking write.
        runBlocking { context.getDataStore().edit { it[prefKey] = value } }
    }
}
