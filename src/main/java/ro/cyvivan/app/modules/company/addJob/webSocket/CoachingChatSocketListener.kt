package ro.cyvivan.app.modules.company.addJob.webSocket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.module.kotlin.readValue
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ro.cyvivan.app.entity.openapi.AIChatMessageHistory
import ro.cyvivan.app.entity.openapi.CoachingChatMessage
import ro.cyvivan.app.modules.company.addJob.viewModel.CoachingChatViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.DataErrorHandler

/**
 * Listener shared by two view models. mode records which constructor ran (0 for AddJobViewModel, 1
 * for CoachingChatViewModel) and selects the cast in every callback. Only the description screen's form
 * (mode 1) is built here; mode 0 waits in the remainder of this file under src/pending.
 */
class CoachingChatSocketListener : WebSocketListener {
    val mode: Int
    val viewModel: ViewModel

    constructor(viewModel: CoachingChatViewModel) : super() {
        this.mode = 1
        this.viewModel = viewModel
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    }

    /**
     * Clears the flag set in onOpen, so onMessage ignores any frame that arrives after the socket
     * closes.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        when (mode) {
            1 -> (viewModel as CoachingChatViewModel).somethingChanged = false
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        when (mode) {
            // Failures run the error-handler coroutine with selector 0, while an "end" frame runs
            // it with selector 1.
            1 -> (viewModel as CoachingChatViewModel).viewModelScope.launch { DataErrorHandler(0, viewModel).handle() }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        when (mode) {
            1 -> {
                val viewModel = viewModel as CoachingChatViewModel
                val liveData = viewModel.jobData
                if (viewModel.somethingChanged) {
                    var message: AIChatMessageHistory? = null
                    try {
                        message = viewModel.objectMapper.readValue(text)
                    } catch (exception: Exception) {
                        // Ignore messages that are not valid JSON
                    }
                    // Frames that arrive before onOpen or after onClosed are dropped; "start"
                    // begins a message, "stream" chunks add to it and "end" posts it.
                    message?.run {
                        when (type) {
                            "start" -> {
                                viewModel.lastSentChatMessage = CoachingChatMessage(this.apply {
                                    sender = "bot"
                                })
                            }

                            "end" -> {
                                viewModel.viewModelScope.launch { DataErrorHandler(1, viewModel).handle() }
                                if (viewModel.lastSentChatMessage?.message?.isNotBlank() == true) {
                                    liveData.postValue(viewModel.lastSentChatMessage)
                                }
                                viewModel.lastSentChatMessage = null
                            }

                            "stream" -> {
                                viewModel.lastSentChatMessage?.apply {
                                    this.message += this@run.message ?: ""
                                    // Only post partial updates when the length is a multiple of 3
                                    if (this.message.length % 3 == 0) {
                                        liveData.postValue(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        when (mode) {
            1 -> (viewModel as CoachingChatViewModel).somethingChanged = true
        }
    }
}
