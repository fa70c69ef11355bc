/*
 * Fetches job-search parameters for the deep link's URL and sends the activity to job search. An
 * unsuccessful response or any exception calls failure.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.fragment.app.FragmentActivity
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.network.api.ApiClient

internal suspend fun redirectToJobSearchOrFail(activity: FragmentActivity, failure: () -> Unit) {
    try {
        val response = JobsApiClient.instance.getApi().getJobSearchParams(DeepLinkHelper.getDeepLinkJobSearchUrl())
        if (response.isSuccessful) {
            // A successful response with an empty body still redirects, using a default
            // JobSearch().
            DeepLinkHelper.redirectToJobSearch(activity, response.body() ?: JobSearch())
        } else {
            failure()
        }
    } catch (_: Exception) {
        failure()
    }
}
