/*
 * Handles each value emitted for a CommentListActivity, casting it to an ApiResponse of comments.
 * Kind 0 renders the comment list. Any other kind reacts to a CV operation: success reloads the
 * CV, and an error shows a dialog or a toast. In both branches the loading indicator is on only
 * while the response is an EmptyApiResult.
 */
package ro.cyvivan.app.modules.company.cvView.view

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class CommentListCollector(private val activity: CommentListActivity, private val kind: Int) :
    suspend (Any) -> Unit {
  override suspend fun invoke(value: Any) {
    val response = (value as ApiResponse<ArrayList<Comment>>)
    when(kind) {
      0 -> activity.apply {
        
        showLoading(response is EmptyApiResult)
        // In kind 0 an ApiErrorResult does nothing beyond hiding loading.
        when (response) {
            is ApiMessageResult -> {
                val allComments = response.data as ArrayList<Comment>?
                // A null list leaves the view and the adapter unchanged; an empty one empties the adapter.
                if (allComments != null) {
                    binding.root.show()
                    // A new ArrayList copy goes to the adapter, so the list it holds is separate
                    // from the response's list.
                    commentListAdapter.submitList(ArrayList(allComments), null)
                }
            }
        }
      }
      else -> activity.apply {
        
        showLoading(response is EmptyApiResult)
        when (response) {
            is ApiMessageResult -> {
                showLoading(false)
                // On success the CV is fetched again through the view model, and its new state
                // comes back through the collectors.
                viewModel.loadCv()
            }

            is ApiErrorResult -> {
                showLoading(false)
                val message = response.error?.firstErrorMessage
                if (!message.isNullOrBlank()) {
                    DialogUtils.showErrorMessage(this, message)
                } else {
                    // Empty or missing error text falls back to a generic short toast.
                    toast(getString(R.string.msg_something_wrong), false)
                }
            }
        }
      }
    }
  }
}
