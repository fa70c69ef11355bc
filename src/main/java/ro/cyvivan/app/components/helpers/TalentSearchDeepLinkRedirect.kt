/*
 * Runs TalentSearchDeepLinkRedirectWork on the IO dispatcher, suspending the caller until it
 * finishes and passing on the error callback and data store.
 */
package ro.cyvivan.app.components.helpers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ro.cyvivan.app.components.storage.DataStoreManager

internal suspend fun FragmentActivity.TalentSearchDeepLinkRedirect(
    error: () -> Unit,
    dataStoreManager: DataStoreManager
) {
    return withContext(Dispatchers.IO) {
        this@TalentSearchDeepLinkRedirect.TalentSearchDeepLinkRedirectWork(error, dataStoreManager)
    }
}
