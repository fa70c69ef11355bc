package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the string value under its key.
internal class SetStringPreferenceAction(
   private val preferencesKey: Preferences.Key<String>,
   private val value: String
) : suspend (MutablePreferences) -> Unit {

   /**
    * Replaces any value already stored under this key in the preferences being edited.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
