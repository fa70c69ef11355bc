/*
 * Runs one network call for a MessageListViewModel, chosen by type: 0 requests a conversation,
 * passing index as the argument, and any other value deletes the conversation whose id is read
 * from viewModel.messages at index. Each response goes to a ResponseHandler with a callback object
 * built from the view model.
 */
package ro.cyvivan.app.modules.common.messageList.viewmodel

import androidx.compose.foundation.ListItemActionLambdas
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiService

internal class ConversationFetchLambda(private val viewModel: MessageListViewModel, private val index: Int, private val type: Int) {
    suspend fun fetch() {
        try {
            if (type == 0) {
                val response = (JobsApiClient.instance.getApi() as ApiService).getConversation(index)
                ResponseHandler(response, ActionDispatchFunction(viewModel, 27))

            } else {
                // The index must be within viewModel.messages. An out-of-range index throws
                // IndexOutOfBoundsException, which the catch below swallows, so no delete request
                // is sent.
                val id = viewModel.messages[index].id
                val response = (JobsApiClient.instance.getApi() as ApiService).deleteConversation(id)
                ResponseHandler(response, ListItemActionLambdas(response, viewModel, id, 5))

            }
        } catch (e: Exception) {
            // request failures are ignored
        }
    }
}
