package ro.cyvivan.app.components.helpers

import androidx.fragment.app.FragmentActivity
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Loads the talent search filters of the deep link, saves them and opens the talent list.
 * Calls [error] when the request fails or is not successful.
 */
internal suspend fun FragmentActivity.TalentSearchDeepLinkRedirectWork(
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
            DeepLinkHelper.redirectTo(this, TalentListActivity::class.java)
        } else {
            error()
        }
    } catch (e: Exception) {
        error()
    }

}
