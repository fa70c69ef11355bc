package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import kotlin.jvm.internal.Ref
import retrofit2.Response
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterViewModel
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse as ApiResult

/**
 * Callback shared by several screens and view models; [branch] selects the handler
 * that runs, while [first], [second] and [third] hold the values that handler works on.
 * The notification delete result (branch 12) and the resume filters' last-activity pick (else) are
 * here; the other branches wait in src/pending (CallbackDispatcher.kt there) until their screens
 * compile.
 */
class CallbackDispatcher(
    val first: Any?,
    val branch: Int,
    val second: Any?,
    val third: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val arg = p1
        when (branch) {
            12 -> {
                // branch 12: result of deleting a notification from the history
                val responseCallProcessor = first as Response<*>
                val viewModel = second as NotificationHistoryViewModel
                val resultState = viewModel.resultState
                val notification = third as NotificationRead
                val result = arg as ApiResult<*>
                if (responseCallProcessor.isSuccessful) {
                    resultState.postValue(ApiMessageResult(null, null, null, null))
                    // The notification is removed before the list is posted, so observers receive
                    // the list without it.
                    viewModel.notifications.remove(notification)
                    viewModel.notificationsResult.postValue(
                        ApiMessageResult(null, ArrayList(viewModel.notifications), null, null)
                    )
                } else {
                    resultState.postValue(result)
                }
            }
            else -> {
                // Picks the option whose id matches the selected one
                val filterViewModel = first as ResumeFilterViewModel
                @Suppress("UNCHECKED_CAST")
                val category = second as Ref.ObjectRef<GeneralData?>
                val selectedId = third as String
                @Suppress("UNCHECKED_CAST")
                val options = arg as ArrayList<GeneralData>
                // There is no break, so when several options share the id, the last one wins. When
                // nothing matches, the ref keeps whatever it already held, and that earlier value
                // is posted.
                for (item in options) {
                    if (item.id == selectedId) {
                        category.element = item
                    }
                }
                // The element is posted even when it is null, so observers can see that no option
                // is selected.
                filterViewModel.lastActivityData.postValue(category.element)
                return Unit
            }
        }
        return Unit
    }
}
