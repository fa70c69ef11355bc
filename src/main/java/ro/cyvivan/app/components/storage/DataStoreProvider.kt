package ro.cyvivan.app.components.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "BestJob")

/**
 * The one preferences DataStore of the app, bound to the application context.
 */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.appDataStore
