package ro.cyvivan.app.components.helpers

import androidx.fragment.app.FragmentActivity
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Loads the talent search filters of the deep link, saves them and opens the talent list.
 * Calls [error] when the request fails or is not successful.
 */
internal suspend fun FragmentActivity.DeepLinkRedirect3Work(
    error: () -> Unit,
    dataStoreManager: DataStoreManager
) {
    // A thrown request (for example, no network) reports the error and stops before the response
    // is read.
    val filtersApiResponse = try {
        JobsApiClient.instance.getApi().getTalentSearchFilters(
            DeepLinkHelper.getDeepLinkTalentSearchUrl()
        )
    } catch (e: Exception) {
        error()
        return
    }
    try {
        if (filtersApiResponse.isSuccessful) {
            // A successful response with no body still redirects, just without saving filters.
            filtersApiResponse.body()?.let {
                ResumeFilterHelper(dataStoreManager).saveFilters(it)
            }
            // The talent list (company part) is started by name until it compiles.
            DeepLinkHelper.redirectTo(this, Class.forName("ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity"))
        } else {
            error()
        }
    } catch (e: Exception) {
        error()
    }

}
