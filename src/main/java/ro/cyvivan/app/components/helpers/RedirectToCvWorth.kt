/*
 * Asks for a suggested salary for the deep link's CV-worth input and sends the activity to the
 * result screen. A thrown request, an unsuccessful response or missing data calls failure instead.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.fragment.app.FragmentActivity
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput
import ro.cyvivan.components.network.api.ApiClient

internal suspend fun redirectToCvWorth(activity: FragmentActivity, failure: () -> Unit): Any {
    val response = try {
        JobsApiClient.instance.getApi().getSuggestedSalary(DeepLinkHelper.getDeepLinkCvWorthResult())
    } catch (e: Exception) {
        failure()
        // Returning here skips the handler, so failure is called only once on this path.
        return Unit
    }
    try {
        return ResponseHandler(response) {
            if (response.isSuccessful) {
                // A successful response with null data still counts as a failure.
                it.data?.let { salaryOutput ->
                    DeepLinkHelper.redirectToCvWorthResult(activity, salaryOutput as SuggestedSalaryOutput)
                } ?: failure()
            } else {
                failure()
            }
        }
    } catch (_: Exception) {
        // Exceptions thrown while the response is handled also end in failure.
        failure()
    }
    // Reached only after the catch above.
    return Unit
}
