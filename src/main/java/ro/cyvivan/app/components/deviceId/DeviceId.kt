package ro.cyvivan.app.components.deviceId

import com.google.firebase.messaging.FirebaseMessaging
import ro.cyvivan.app.components.storage.AppStorage
import timber.log.Timber

object DeviceId {
    private const val DEVICE_TOKEN = "GMS_TOKEN"

    private fun getNewToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
            Timber.d("Refreshed token")

            saveToken(result)
        }
    }

    /**
     * Saves the new device token to the app storage.
     *
     * @param token the new device token.
     */
    private fun saveToken(token: String) {
        AppStorage.set(DEVICE_TOKEN, token)
    }

    /**
     * Retrieves the device token.
     *
     * @return the device token relevant for FCM.
     */
    val token: String
        get() {
            val googleMessagingToken = AppStorage.getString(DEVICE_TOKEN, "")

            // A blank stored token is treated as missing.
            return if (googleMessagingToken.isNotBlank()) {
                Timber.d("GMS token found")

                googleMessagingToken
            } else {
                Timber.d("New token requested")

                // The fetch is asynchronous, so this read returns "". The new token is only
                // returned by a later read, after the success listener has stored it. A failed
                // fetch stores nothing.
                getNewToken()

                ""
            }
        }
}
