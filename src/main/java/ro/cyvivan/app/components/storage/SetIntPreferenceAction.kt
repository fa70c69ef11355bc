package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the int value under its key.
internal class SetIntPreferenceAction(
   private val preferencesKey: Preferences.Key<Int>,
   private val value: Int
) : suspend (MutablePreferences) -> Unit {

   /**
    * Replaces whatever int was stored under this key, so the last write wins.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
