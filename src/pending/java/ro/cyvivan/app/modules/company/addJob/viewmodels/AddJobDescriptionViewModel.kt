/*
 * Builds an AI-generated job description from WebSocket text frames and exposes it through
 * LiveData. Frames are parsed as JSON and handled only after setSocketStatus(true). A "start"
 * frame begins a bot message, "stream" frames append text to it, and "end" publishes the finished
 * text, posts the chat response and clears the progress flag. onFailure posts an error and clears
 * the same flag.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.AIChatMessageHistory
import ro.cyvivan.app.entity.openapi.CoachingChatMessage
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

class AddJobDescriptionViewModel : ViewModel() {
    val messageResponse = MutableLiveData<CoachingChatMessage>()
    val chatResponse = MutableLiveData<ApiResponse>()
    val generationInProgress = MutableLiveData(false)

    private var receivedMessage: CoachingChatMessage? = null
    private val objectMapper = ObjectMapper()
    private var socketOpen = false

    /**
     * Malformed JSON returns null, so receiveMessage drops the frame instead of throwing.
     */
    private fun buildMessageFromWebSocketText(message: String): AIChatMessageHistory? {
        val responseModel: AIChatMessageHistory?
        try {
            responseModel = objectMapper.readValue<AIChatMessageHistory>(message)
        } catch (e: Exception) {
            return null
        }
        return responseModel
    }

    fun isGenerationInProgress(): Boolean {
        return generationInProgress.value ?: false
    }

    fun onFailure() {
        viewModelScope.launch {
            chatResponse.postValue(ApiError(errors = arrayListOf("")))
            unsetGenerationInProgress()
        }
    }

    fun receiveMessage(text: String) {
        if (!this.socketOpen) {
            return
        }
        val newMessage = buildMessageFromWebSocketText(text) ?: return
        when (newMessage.type) {
            "start" -> {
                newMessage.sender = "bot"
                this.receivedMessage = CoachingChatMessage(newMessage)
                return
            }

            "stream" -> {
                // Stream frames that arrive without a prior start are dropped, because
                // receivedMessage is null.
                this.receivedMessage?.let {
                    it.message = it.message.plus(newMessage.message ?: "")
                    // Publish the partial message only when its length is a multiple of 3
                    if (it.message.length % 3 == 0) {
                        this.messageResponse.postValue(it)
                    }
                }
                return
            }

            "end" -> {
                viewModelScope.launch {
                    // Posts a plain ApiResource, unlike the ApiError from onFailure, then clears
                    // the progress flag.
                    this@AddJobDescriptionViewModel.chatResponse.postValue(ApiResource())
                    this@AddJobDescriptionViewModel.unsetGenerationInProgress()
                }
                // The final text is posted even if its length failed the multiple-of-3 check while
                // streaming, unless the text is blank.
                this.receivedMessage?.let {
                    if (it.message.isNotBlank()) {
                        messageResponse.postValue(it)
                    }
                }
                // Clearing it makes later stream frames be ignored until the next start.
                this.receivedMessage = null
                return
            }

            else -> return
        }
    }

    fun setGenerationInProgress() {
        // This sets value directly, so it must run on the main thread. unsetGenerationInProgress
        // uses postValue and can be called from any thread.
        generationInProgress.value = true
    }

    fun setSocketStatus(status: Boolean) {
        this.socketOpen = status
    }

    fun unsetGenerationInProgress() {
        generationInProgress.postValue(false)
    }
}
