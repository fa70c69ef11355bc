package ro.cyvivan.app.modules.common.messageList.viewmodel

import ro.cyvivan.components.network.api.ApiResponse

/**
 * The conversation's answer for its screen (MessageListLoadLambda target 0), posted to the thread
 * view model's loadingState; kind 0 is the only one the app makes.
 */
class ConversationResponseHandler(private val viewModel: MessageThreadViewModel, private val kind: Int) : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) = viewModel.loadingState.postValue(response)
}
