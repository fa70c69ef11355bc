// The remainder of CoachingChatSocketListener (src/main/java): mode 0, the AddJobViewModel form,
// whose view model waits here too. The description screen's form (mode 1) is built there.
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
import ro.cyvivan.app.modules.company.addJob.viewModel.AddJobViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.CoachingChatViewModel
import ro.cyvivan.app.modules.company.addJob.viewModel.DataErrorHandler
import ro.cyvivan.app.modules.company.addJob.viewModel.SubmitErrorHandler

/**
 * Listener shared by two view models. mode records which constructor ran (0 for AddJobViewModel, 1
 * for CoachingChatViewModel) and selects the cast in every callback.
 */
class CoachingChatSocketListener : WebSocketListener {
    /**
     * Only the constructors set mode, so it is always 0 or 1 and picks which view model cast, flag
     * and buffer each callback uses.
     */
    val mode: Int
    val viewModel: ViewModel

    constructor(viewModel: AddJobViewModel) : super() {
        this.mode = 0
        this.viewModel = viewModel
    }

    constructor(viewModel: CoachingChatViewModel) : super() {
        this.mode = 1
        this.viewModel = viewModel
    }

    /**
     * Closing does nothing, so the flag stays set and frames are still handled until onClosed
     * runs.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Clearing the flag makes onMessage ignore any frame delivered after the socket closes.
        when (mode) {
            0 -> (viewModel as AddJobViewModel).editMode = false
            1 -> (viewModel as CoachingChatViewModel).dirty = false
        }
    }

    /**
     * A failure launches the error handler with argument 0 on the view model's scope and leaves
     * the flag as it is.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        when (mode) {
            0 -> (viewModel as AddJobViewModel).viewModelScope.launch(block = SubmitErrorHandler(viewModel, null, 0))
            1 -> (viewModel as CoachingChatViewModel).viewModelScope.launch(block = DataErrorHandler(viewModel, null, 0))
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        when (mode) {
            0 -> {
                // Mode 0 uses editMode, coachingMessage and messageLiveData, and mode 1 uses
                // dirty, chatMessage and jobData. Both follow the same start/stream/end protocol.
                val viewModel = viewModel as AddJobViewModel
                val liveData = viewModel.messageLiveData
                // The flag is set in onOpen and cleared in onClosed, so only frames between those
                // two callbacks are parsed.
                if (viewModel.editMode) {
                    var message: AIChatMessageHistory? = null
                    try {
                        // The target type is inferred from the variable; a parse failure leaves
                        // message null, so run is skipped.
                        message = viewModel.objectMapper.readValue(text)
                    } catch (exception: Exception) {
                        // Ignore messages that are not valid JSON
                    }
                    message?.run {
                        when (type) {
                            "start" -> {
                                // A new start replaces any message still buffered. The parsed
                                // object itself is wrapped after its sender is set to "bot", so
                                // its text begins the buffer.
                                viewModel.coachingMessage = CoachingChatMessage(this.apply {
                                    sender = "bot"
                                })
                            }

                            "end" -> {
                                // The handler is launched with argument 1 before the final message
                                // is posted.
                                viewModel.viewModelScope.launch(block = SubmitErrorHandler(viewModel, null, 1))
                                // A null or blank result is not posted, but the buffer is cleared
                                // either way, so later stream chunks are dropped until the next
                                // start.
                                if (viewModel.coachingMessage?.message?.isNotBlank() == true) {
                                    liveData.postValue(viewModel.coachingMessage)
                                }
                                viewModel.coachingMessage = null
                            }

                            "stream" -> {
                                // Without a preceding start the buffer is null and the chunk is
                                // discarded.
                                viewModel.coachingMessage?.apply {
                                    // A chunk with null text appends nothing.
                                    this.message += this@run.message ?: ""
                                    // Only post partial updates when the length is a multiple of 3
                                    if (this.message.length % 3 == 0) {
                                        // postValue is used because OkHttp calls the listener off
                                        // the main thread; rapid posts may reach observers only as
                                        // the latest value.
                                        liveData.postValue(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val viewModel = viewModel as CoachingChatViewModel
                val liveData = viewModel.jobData
                // Same gating as mode 0, on the dirty flag.
                if (viewModel.dirty) {
                    var message: AIChatMessageHistory? = null
                    try {
                        message = viewModel.objectMapper.readValue(text)
                    } catch (exception: Exception) {
                        // Ignore messages that are not valid JSON
                    }
                    message?.run {
                        when (type) {
                            "start" -> {
                                viewModel.chatMessage = CoachingChatMessage(this.apply {
                                    sender = "bot"
                                })
                            }

                            "end" -> {
                                viewModel.viewModelScope.launch(block = DataErrorHandler(viewModel, null, 1))
                                if (viewModel.chatMessage?.message?.isNotBlank() == true) {
                                    liveData.postValue(viewModel.chatMessage)
                                }
                                viewModel.chatMessage = null
                            }

                            "stream" -> {
                                viewModel.chatMessage?.apply {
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
            // The flag is raised only after super.onOpen returns, and from then on messages are
            // accepted.
            0 -> (viewModel as AddJobViewModel).editMode = true
            1 -> (viewModel as CoachingChatViewModel).dirty = true
        }
    }
}
