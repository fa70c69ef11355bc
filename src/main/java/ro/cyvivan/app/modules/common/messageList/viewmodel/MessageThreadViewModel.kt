/*
 * Drives a single message thread. openConversation stores the id, then starts two independent IO
 * coroutines in viewModelScope: one loads the conversation itself (target 0) and one loads a page
 * of its messages (target 1). Their responses can arrive in either order. Each public call first
 * posts an EmptyApiResult to its LiveData on the main thread and then launches its work.
 * sendMessage follows the same pattern with its own coroutine, carrying the message text.
 */
package ro.cyvivan.app.modules.common.messageList.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.components.network.api.EmptyApiResult

class MessageThreadViewModel : ViewModel() {
    val loadingState = MutableLiveData<Any?>()

    val messageState = MutableLiveData<Any?>()

    var messages: ArrayList<Any> = ArrayList<Any>()

    val sendState = MutableLiveData<Any?>()


    var conversationId = 0

    var page = 0
    val pageSize = 10

    var loading = false
    var hasMore = false
    var offset = 0

    fun openConversation(conversationId: Int) {
        // This must be set before either launch, because MessageListLoadLambda reads
        // conversationId from this object when it runs.
        this.conversationId = conversationId
        loadingState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) { MessageListLoadLambda(this@MessageThreadViewModel, 0).load() }
        // loadMessages can also be called on its own later, for example for further pages, and
        // reuses the stored conversationId.
        loadMessages()
    }

    fun loadMessages() {
        this.messageState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) { MessageListLoadLambda(this@MessageThreadViewModel, 1).load() }
    }

    fun sendMessage(message: String) {
        sendState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO, block = ViewModelCoroutine(this@MessageThreadViewModel, message, null, 24) as suspend CoroutineScope.() -> Unit)
    }
}
