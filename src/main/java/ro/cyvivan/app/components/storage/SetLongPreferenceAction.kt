package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the long value under its key.
internal class SetLongPreferenceAction(
   private val preferencesKey: Preferences.Key<Long>,
   private val value: Long
) : suspend (MutablePreferences) -> Unit {

   /**
    * Writes the long even if one already exists, replacing the previous value for this key.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
