package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the boolean value under its key.
internal class SetBooleanPreferenceAction(
   private val preferencesKey: Preferences.Key<Boolean>,
   private val value: Boolean
) : suspend (MutablePreferences) -> Unit {

   /**
    * Overwrites the stored flag for this key, whether it was previously true, false or absent.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
