/*
 * Feeds one of two view-model flows into BiaChatActivity, picked by kind. Kind 0 reacts to
 * session-history results: it drives the progress indicator, starts a new exchange when the
 * history is from an earlier day, shows the welcome message when there is no history, and may
 * prefill the input with the interview prompt. Any other kind copies each emitted message list
 * into the chat adapter and scrolls to the end. collect suspends for as long as the chosen flow is
 * being collected.
 */
package ro.cyvivan.app.modules.common.bia.view

import com.google.android.material.textfield.TextInputEditText
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.MessageHistoryResponse
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

class ChatFlowCollector(private val activity: BiaChatActivity, val kind: Int) {

    /**
     * collectLatest restarts the block for each new emission, so each result or message list is
     * handled in the order it arrives.
     */
    suspend fun collect() {
        when (kind) {
            0 ->
                activity.viewModel.sessionState.collectLatest { result ->
                    activity.showProgress(result is EmptyApiResult)
                    if (result is ApiMessageResult) {
                        val messageHistoryResponse = result.data as MessageHistoryResponse?
                        val list = messageHistoryResponse?.messages ?: emptyList()
                        // debug log
                        org.hamcrest.TimberLog.d()
                        if (list.isNotEmpty()) {
                            // A null created_at skips the new-exchange branch, so the existing
                            // history is kept as it is.
                            val createdAt = messageHistoryResponse?.created_at
                            // History from an earlier day: start a new exchange
                            if (createdAt != null &&
                                DateUtil.isCurrentDayInLocalTimezone(createdAt) == false
                            ) {
                                // An empty human message with a fresh UUID is added before sending
                                // empty text, and input is disabled until the reply arrives.
                                val message = BiaMessage(UUID.randomUUID().toString(), "human", "")
                                activity.viewModel.addBiaMessage(message)
                                activity.setInputEnabled(false)
                                activity.sendMessage("")
                            }
                        } else {
                            activity.showWelcomeMessage()
                        }
                        // Only applies when the screen was opened with from_audio_interview. With
                        // history whose last content is "Hello", showPrompt becomes true. If the
                        // last content equals the prompt string, it stays false. Empty or blank
                        // content also sets it.
                        var showPrompt = false
                        if (activity.intent.getBooleanExtra("from_audio_interview", false)) {
                            if (list.isNotEmpty()) {
                                val content = list.last().content
                                if (content == null || content.isBlank() ||
                                    content != activity.getString(R.string.ai_text_interview_prompt)
                                ) {
                                    showPrompt = true
                                }
                            } else {
                                showPrompt = true
                            }
                        }
                        if (showPrompt) {
                            (activity.binding.chatInput as TextInputEditText)
                                .setText(activity.getString(R.string.ai_text_interview_prompt))
                        }
                    } else if (result is ApiErrorResult) {
                        // An error result also falls back to the welcome message.
                        activity.showWelcomeMessage()
                    }
                }

            else -> activity.viewModel.biaState.collectLatest { messages ->
                activity.chatListAdapter.submitList(messages.toList()) {
                    // The scroll runs in the submit callback, after the adapter has taken the new
                    // list. For an empty list the index passed is -1.
                    activity.scrollToPosition(messages.size - 1, 0)
                }
            }
        }
    }
}
