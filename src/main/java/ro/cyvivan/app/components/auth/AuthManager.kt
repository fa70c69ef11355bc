/*
 * Keeps the API key and the header info, which carries the user's role, in one process-wide
 * instance backed by DataStoreManager. Each property is read from storage on first access and then
 * served from an in-memory cache. Writes update the cache and persist at once, with header info
 * stored as JSON through Jackson. The Flow methods read storage directly and bypass the cache.
 * init must run before get, because get reads a lateinit field.
 */
package ro.cyvivan.app.components.auth

import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo

/**
 * This class is handling authentication properties
 */
class AuthManager private constructor(private val dataStore: DataStoreManager) {

    private val apiKeyStorageKey: String = "PREF_API_KEY"
    private val headerInfoStorageKey: String = "PREF_HEADER_INFO"

    // In-memory cache for quick access
    private var storedApiKey: String = ""
    private var storedHeaderInfo: HeaderInfo = HeaderInfo()
    /**
     * Separate loaded flags let an empty key be cached without being taken as not yet read.
     */
    private var apiKeyLoaded = false
    private var headerLoaded = false

    companion object {
        private val OM = ObjectMapper()

        @Volatile
        private lateinit var instance: AuthManager

        /**
         * Throws if init has not run yet.
         */
        fun get(): AuthManager = instance

        fun getInstance(dataStoreManager: DataStoreManager) = init(dataStoreManager)

        fun init(dataStoreManager: DataStoreManager): AuthManager {
            // The first check skips the lock once the instance exists. The second check inside the
            // lock stops two racing threads from both creating one. Later calls ignore their
            // argument.
            if (this::instance.isInitialized) return instance
            synchronized(this) {
                if (this::instance.isInitialized) return instance
                instance = AuthManager(dataStoreManager)
            }
            return instance
        }
    }

    private fun persistHeaderInfo() {
        try {
            dataStore.set(headerInfoStorageKey, OM.writeValueAsString(headerInfo))
        } catch (ex: Exception) {
            // If serializing fails, "{}" is stored instead, so the stored value stays parseable
            // JSON.
            dataStore.set(headerInfoStorageKey, "{}")
            ex.printStackTrace()
        }
    }

    fun apiKeyFlow(): Flow<String> = dataStore.getStringFlow(apiKeyStorageKey, "")

    var apiKey: String
        get() {
            if (apiKeyLoaded) return storedApiKey
            val value = dataStore.getString(apiKeyStorageKey, "")
            storedApiKey = value
            apiKeyLoaded = true
            return value
        }
        private set(value) {
            storedApiKey = value
            apiKeyLoaded = true
            try {
                dataStore.set(apiKeyStorageKey, value)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    /**
     * The setters below mark both caches as loaded again, so later reads return the empty key and
     * a fresh HeaderInfo without reloading from storage.
     */
    fun clear() {
        apiKeyLoaded = false
        headerLoaded = false
        apiKey = ""
        headerInfo = HeaderInfo()
    }

    var headerInfo: HeaderInfo
        get() {
            if (headerLoaded) return storedHeaderInfo
            val value = try {
                val raw = dataStore.getString(headerInfoStorageKey, "{}")
                OM.readValue(raw, HeaderInfo::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                HeaderInfo()
            }
            headerLoaded = true
            storedHeaderInfo = value
            return value
        }
        private set(value) {
            storedHeaderInfo = value
            headerLoaded = true
            persistHeaderInfo()
        }

    /**
     * A blank key, including the empty default, counts as not authenticated.
     */
    val isAuthenticated: Boolean
        get() = apiKey.isNotBlank()

    /**
     * Compares the stored string with roleName, so CANDIDATE matches "USER".
     */
    fun hasRole(role: Role): Boolean = headerInfo.role == role.roleName

    /**
     * Each emission is parsed on its own, and a parse failure yields HeaderInfo() without logging.
     * It never updates the cache.
     */
    fun headerInfoFlow(): Flow<HeaderInfo> =
        dataStore.getStringFlow(headerInfoStorageKey, "{}").map { raw ->
            try {
                OM.readValue(raw, HeaderInfo::class.java)
            } catch (ex: Exception) {
                HeaderInfo()
            }
        }

    fun updateApiKey(newKey: String) {
        apiKey = newKey
    }

    /** The account's type: "business" (a company's, as the wallet names it) gives the company role. */
    fun setUserType(type: String) {
        if (type == "business") headerInfo = headerInfo.copy(role = Role.COMPANY.roleName)
    }

    fun updateHeaderInfo(newHeader: HeaderInfo) {
        headerInfo = newHeader
    }
}
