package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the string value under its key.
internal class SetStringAsyncAction(
   private val preferencesKey: Preferences.Key<String>,
   private val value: String
) : suspend (MutablePreferences) -> Unit {

   /**
    * Same write as SetStringPreferenceAction, so a previous string under this key is overwritten.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
