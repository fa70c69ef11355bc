package ro.cyvivan.app.components.service

import com.google.firebase.messaging.FirebaseMessagingService

class FirebaseIDListenerService : FirebaseMessagingService() {
  /**
   * The new token is received but passed nowhere from here.
   */
  override fun onNewToken(s: String) {
    // Token refreshes are ignored here
  }
}
