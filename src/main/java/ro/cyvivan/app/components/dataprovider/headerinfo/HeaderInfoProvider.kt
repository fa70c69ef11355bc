/*
 * Keeps one HeaderInfo in memory, loaded from preferences as JSON on the first read and written
 * back as JSON on every assignment or persist call. After that first read, the loaded flag makes
 * the getter return the cached object without touching storage. A stored value that fails to parse
 * gives an empty HeaderInfo, and a failed write stores "{}". Callers get the one shared provider
 * through getInstance.
 */
package ro.cyvivan.app.components.dataprovider.headerinfo

import com.fasterxml.jackson.databind.ObjectMapper
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.components.storage.preferences.BasePreferences

class HeaderInfoProvider private constructor(
    private val localStorage: BasePreferences
) : HeaderInfoProviderInterface<HeaderInfo> {
    private val storageKey = "PREF_HEADER_INFO"
    private var loaded: Boolean = false
    private var storedInfo = HeaderInfo()

    /**
     * @return a HeaderInfo object.
     */
    override var headerInfo: HeaderInfo
        get() {
            if (loaded) return storedInfo

            storedInfo = if (localStorage.contains(storageKey)) {
                try {
                    objectMapper.readValue(
                        localStorage.getString(storageKey),
                        HeaderInfo::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()

                    HeaderInfo()
                } finally {
                    // Set in finally so a corrupt stored value is parsed only once; later reads
                    // return the empty fallback instead of retrying.
                    loaded = true
                }
            } else {
                loaded = true

                HeaderInfo()
            }

            return storedInfo
        }
        set(value) {
            storedInfo = value
            loaded = true

            persist()
        }

    /**
     * Writes the header info to the local storage.
     */
    override fun persist() {
        try {
            val info = headerInfo
            val value = objectMapper.writeValueAsString(info)
            localStorage.set(storageKey, value)
        } catch (e: Exception) {
            localStorage.set(storageKey, "{}")
            e.printStackTrace()
        }
    }

    companion object {
        private val objectMapper: ObjectMapper = ObjectMapper()

        @Volatile
        private var INSTANCE: HeaderInfoProvider? = null

        /**
         * @return a singleton instance of the HeaderInfoProvider.
         */
        fun getInstance(localStorage: BasePreferences): HeaderInfoProvider {
            return INSTANCE ?: synchronized(this) {
                // Second check under the lock stops two threads that both saw null from each
                // building an instance; storage passed on later calls is ignored.
                INSTANCE ?: HeaderInfoProvider(localStorage).also { INSTANCE = it }
            }
        }
    }
}
