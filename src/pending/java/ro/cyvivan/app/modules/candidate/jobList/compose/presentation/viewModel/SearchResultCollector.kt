/*
 * Turns each search response collected from a flow into view-model updates. A message result
 * carrying JobSearch data replaces searchState wholesale, and an error result becomes a
 * ShowMessage side effect.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * FlowCollector implementation for collecting search result responses
 * and handling success or failure cases appropriately.
 *
 * @property viewModel The ViewModel responsible for handling the collected data.
 */
class SearchResultCollector(private val viewModel: PagedJobListViewModel): FlowCollector<ApiResponse<*>> {

	override suspend fun emit(value: ApiResponse<*>) {
		// There is no else branch, so other response types, and message results whose data is
		// null, change nothing; data of another type makes the cast throw.
		when (value) {
			is ApiMessageResult<*> -> {
				(value.data as JobSearch?)?.let { result ->
					viewModel.searchState.update { result }
				}
			}

			is ApiErrorResult -> {
				// takeIf turns an empty message into null, so both "" and null fall back to
				// msg_something_wrong, while "Invalid token" is shown as given.
				val errorMsg = value.error?.firstErrorMessage.takeIf { !it.isNullOrEmpty() }
					?.let {
						UiText.DynamicString(value = it)
					} ?: UiText.StringResource(
					resource = R.string.msg_something_wrong
				)

				// Every error emission sends its own message, so a flow that emits two errors
				// shows two.
				viewModel.handleSideEffect(
					sideEffect = ShowMessage(
						message = errorMsg
					)
				)
			}
		}

	}

}
