package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the long value under its key.
internal class SetLongAsyncAction(
   private val preferencesKey: Preferences.Key<Long>,
   private val value: Long
) : suspend (MutablePreferences) -> Unit {

   /**
    * Identical to SetLongPreferenceAction: the long under this key is replaced, not added.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
