package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the boolean value under its key.
internal class SetBooleanAsyncAction(
   private val preferencesKey: Preferences.Key<Boolean>,
   private val value: Boolean
) : suspend (MutablePreferences) -> Unit {

   /**
    * Same effect as SetBooleanPreferenceAction: the key ends up holding this value, replacing any
    * earlier one.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
