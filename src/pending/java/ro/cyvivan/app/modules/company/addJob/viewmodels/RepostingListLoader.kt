package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.RepostingListHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.ApiResource

private class RepostingListLoader(
    val viewModel: AddEditJobViewModel
) {
    suspend fun load() {
        try {
            (RepostingListHelper(AppStorage)).getData { result ->
                onRepostingListResult(viewModel, result)
            }
        } catch (e: Exception) {
            // If getData throws, an ApiError is posted instead of a list.
            viewModel.repostingList.postValue(ApiError())
        }
    }

    private fun onRepostingListResult(
        viewModel: AddEditJobViewModel,
        result: List<*>
    ) {
        // The result is copied into a new ArrayList before it is posted.
        viewModel.repostingList.postValue(
            ApiResource(data = ArrayList(result))
        )
    }
}
