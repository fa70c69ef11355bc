/*
 * Runs the job-search redirect on the IO dispatcher, so the failure callback is also called there.
 */
package ro.cyvivan.app.components.helpers

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun redirect(activity: FragmentActivity, failure: () -> Unit) = withContext(Dispatchers.IO) {
    redirectToJobSearchOrFail(activity, failure)
}
