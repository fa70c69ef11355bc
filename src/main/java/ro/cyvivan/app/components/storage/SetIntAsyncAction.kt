package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the int value under its key.
internal class SetIntAsyncAction(
   private val preferencesKey: Preferences.Key<Int>,
   private val value: Int
) : suspend (MutablePreferences) -> Unit {

   /**
    * Identical to SetIntPreferenceAction: it overwrites the int held under this key.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
