package ro.cyvivan.app.components.storage

import android.content.Context
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import ro.cyvivan.components.storage.preferences.BasePreferences

/**
 * Initialized on first access; fails if PreferencesAndPermissionScreen.preferences is still null.
 */
object AppStorage : BasePreferences(PreferencesAndPermissionScreen.preferences!!) {
  var internalStoragePath: String? = null

  /** The one storage, in the form the 4.6.2 code asks for it. */
  @JvmStatic
  fun getInstance(context: Context?): AppStorage = this
}
