/*
 * Caches the Firebase messaging token in preferences under GMS_TOKEN; getToken returns the stored
 * value, or starts an asynchronous fetch whose success listener saves it.
 */
package ro.cyvivan.app.components.helpers

import com.google.firebase.messaging.FirebaseMessaging
import ro.cyvivan.components.storage.preferences.AppPreferences
import timber.log.Timber

class DeviceIdHelper(private val localStorage: AppPreferences) {
    private val keyName = "GMS_TOKEN"


    private fun getNewToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            Timber.d("FCM -- New token received from Firebase")
            saveToken(it)
        }
    }

    private fun saveToken(token: String) {
        localStorage.set(keyName, token)
    }

    fun getToken(): String {
        val token = localStorage.getString(keyName, "")

        if (token.isNotBlank()) {
            return token
        }

        // The fetch finishes later, so this call returns blank and only a later call sees the
        // saved token.
        getNewToken()

        return ""
    }


}
