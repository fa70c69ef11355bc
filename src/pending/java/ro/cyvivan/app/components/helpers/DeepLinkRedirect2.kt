/*
 * Runs DeepLinkRedirect2Work on the IO dispatcher with the error callback and this activity,
 * suspending until it completes.
 */
package ro.cyvivan.app.components.helpers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FragmentActivity.DeepLinkRedirect2(
    error: () -> Unit
) = withContext(Dispatchers.IO) {
    DeepLinkRedirect2Work(error, this@DeepLinkRedirect2)
}
