/*
 * Loads data for a MessageThreadViewModel on demand. Target 0 requests the conversation for
 * viewModel.conversationId and hands the response to ConversationResponseHandler. Any other target
 * requests one page of that conversation's messages and passes the response to CallbackDispatcher.
 */
package ro.cyvivan.app.modules.common.messageList.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiService

internal class MessageListLoadLambda(private val viewModel: MessageThreadViewModel, private val target: Int) {
    suspend fun load() {
        try {
            if (target == 0) {
                val response = (JobsApiClient.instance.getApi() as ApiService).getConversation(viewModel.conversationId)
                ResponseHandler(response, ConversationResponseHandler(viewModel, 0))

            } else {
                // conversationId and page are read when the coroutine runs, not when it is
                // launched, so the caller must set them before launching.
                val response = (JobsApiClient.instance.getApi() as ApiService).getConversationMessages(viewModel.conversationId, viewModel.page, 1)
                ResponseHandler(response, CallbackDispatcher(20, viewModel, response))

            }
        } catch (_: Exception) {
            // request failures are ignored
        }
    }
}
