/*
 * Keeps one consent flag in preferences and pushes it to Firebase Analytics consent mode. When
 * nothing is saved, the flag is enabled.
 */
package ro.cyvivan.app.components.helpers

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.google.firebase.analytics.analytics

import ro.cyvivan.components.storage.preferences.AppPreferences

/**
 * This is a helper to manage consent mode.
 */
class ConsentModeHelper(private val localStorage: AppPreferences) {

    companion object {
        const val KEY_NAME = "PREF_CONSENT_MODE"
        private const val DEFAULT_ENABLED_STATUS = true
    }

    /**
     * Writes back the value it reads, so Firebase consent is brought into line with what is
     * stored.
     */
    fun initialize() {
        val enabled = isEnabled()

        setEnabled(enabled)
    }

    fun isEnabled(): Boolean {
        return localStorage.getBoolean(KEY_NAME, DEFAULT_ENABLED_STATUS)
    }

    fun setEnabled(enabled: Boolean) {
        val analyticsStatus = if (enabled) {
            ConsentStatus.GRANTED
        } else {
            ConsentStatus.DENIED
        }

        val adStatus = if (enabled) {
            ConsentStatus.GRANTED
        } else {
            ConsentStatus.DENIED
        }

        // All four consent types, analytics storage and the three ad types, get the same status.
        Firebase.analytics.setConsent(
            mapOf(
                ConsentType.ANALYTICS_STORAGE to analyticsStatus,
                ConsentType.AD_STORAGE to adStatus,
                ConsentType.AD_USER_DATA to adStatus,
                ConsentType.AD_PERSONALIZATION to adStatus,
            )
        )

        // Saved only after Firebase has been updated.
        localStorage.set(KEY_NAME, enabled)
    }
}
