package ro.cyvivan.components.securitymodule.provider

import com.fasterxml.jackson.databind.ObjectMapper
import ro.cyvivan.components.securitymodule.SecurityUser
import ro.cyvivan.components.storage.preferences.BasePreferences

/**
 * Keeps the security user in the preferences as JSON: read once when the delegate is made, written
 * by save(). A missing or unreadable entry gives an anonymous, unauthenticated user.
 */
class SecurityUserDelegate(private val storage: BasePreferences) {
    var user: SecurityUser = load()

    private fun load(): SecurityUser {
        if (!storage.contains(STORAGE_KEY)) return SecurityUser()
        return try {
            objectMapper.readValue(storage.getString(STORAGE_KEY), SecurityUser::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            SecurityUser()
        }
    }

    fun save() {
        storage.set(STORAGE_KEY, objectMapper.writeValueAsString(user))
    }

    companion object {
        private const val STORAGE_KEY = "PREF_SECURITY_USER"
        private val objectMapper = ObjectMapper()

        @Volatile
        var instance: SecurityUserDelegate? = null
    }
}
