/*
 * Reads the reposting list through RepostingListHelper backed by AppStorage and posts it to
 * repostingList wrapped in an ApiMessageResult. The helper delivers its list through a callback.
 * An exception thrown from the getData call posts an ApiErrorResult instead.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.app.components.helpers.forCoroutine.RepostingListHelper
import ro.cyvivan.app.components.storage.AppStorage

private class RepostingListLoader(
    val viewModel: AddEditJobViewModel
) {
    suspend fun load() {
        try {
            (RepostingListHelper(AppStorage)).getData { result ->
                onRepostingListResult(viewModel, result)
            }
        } catch (e: Exception) {
            viewModel.repostingList.postValue(ApiErrorResult())
        }
    }

    private fun onRepostingListResult(
        viewModel: AddEditJobViewModel,
        result: List<*>
    ) {
        // ArrayList(result) copies the delivered list, so the posted data is always an ArrayList.
        viewModel.repostingList.postValue(
            ApiMessageResult(null, ArrayList(result), null, null)
        )
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.loadRepostingListTask() = RepostingListLoader(this).load()
