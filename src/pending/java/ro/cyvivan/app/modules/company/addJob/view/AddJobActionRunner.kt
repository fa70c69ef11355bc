/*
 * Runs one of three editor actions, picked by mode. Modes 0 and 1 smooth-scroll the inner scroll
 * view, to the notes section or to the action buttons, and any other mode opens the coaching chat
 * web socket. That path builds the listener and opens the socket with the API key header. It then
 * clears the chat input, raises connecting and sends a JSON init message.
 */
package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.components.network.api.JobsApiClient

import okhttp3.Request
import ro.cyvivan.app.modules.company.addJob.webSocket.CoachingChatSocketListener

class AddJobActionRunner(
    val activity: AddEditJobActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // --- scroll to just above the notes section's bottom ---
                activity.binding.innerScroll.smoothScrollTo(
                    0,
                    activity.binding.notes.container.bottom - 300
                )
            }

            1 -> {
                // --- bottomScrollAction ---
                val buttonsLayout = activity.binding.actions.container
                activity.binding.innerScroll.smoothScrollTo(
                    buttonsLayout.bottom,
                    buttonsLayout.bottom
                )
            }

            else -> {
                // --- startConnectionAction ---
                activity.webSocketListener = CoachingChatSocketListener(activity.viewModel)

                val request = Request.Builder()
                    .url("https://llm.jobboard.example/job/ws")
                    .addHeader("Authorization", activity.authManager.getApiKey())
                    .build()

                // The listener is assigned first because it is passed here. The returned socket is
                // stored on the activity, and the send at the end goes through that property.
                activity.webSocket = activity.stateHolder.newWebSocket(
                    request,
                    activity.webSocketListener
                )

                activity.binding.header.chatInput.text = ""
                activity.viewModel.connecting.value = true

                // Build the socket init message
                val title = activity.viewModel.title.value
                val lang = JobsApiClient.instance.language
                // Written as JSON, as the description screen's is; a null title goes as JSON null.
                val messageJson = activity.viewModel.objectMapper.writeValueAsString(
                    mapOf("title" to title, "category" to "job", "language" to lang))

                // The message is sent right after the socket is created, without waiting for an
                // open callback.
                activity.webSocket?.send(messageJson)
            }
        }
    }
}
