package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the double value under its key.
internal class SetDoublePreferenceAction(
   private val preferencesKey: Preferences.Key<Double>,
   private val value: Double
) : suspend (MutablePreferences) -> Unit {

   /**
    * Any double already under this key is replaced by this value in the edited preferences.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
