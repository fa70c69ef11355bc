package ro.cyvivan.app.components.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the double value under its key.
internal class SetDoubleAsyncAction(
   private val preferencesKey: Preferences.Key<Double>,
   private val value: Double
) : suspend (MutablePreferences) -> Unit {

   /**
    * Same write as SetDoublePreferenceAction, so any double already under this key is replaced.
    */
   override suspend fun invoke(preferences: MutablePreferences) {
      preferences.set(preferencesKey, value)
   }
}
