/*
 * Holds the conversation list and its paging fields, and publishes loading, error, unread and
 * selection changes through LiveData. refresh marks the list as loading and then starts the load
 * in viewModelScope on the IO dispatcher, so the work is cancelled when the ViewModel is cleared.
 */
package ro.cyvivan.app.modules.common.messageList.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.livekit.android.audio.ViewModelSuspendLambdas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.components.network.api.EmptyApiResult

class MessageListViewModel : ViewModel() {
    var messages = ArrayList<ConversationRead>()

    val errors = MutableLiveData<Any?>()

    val unreadState = MutableLiveData<Int?>()

    val loadingState = MutableLiveData<Any?>()

    val selectedState = MutableLiveData<Any?>()

    var currentPage = 0

    val pageSize = 10

    var loading = false
    var hasMore = false
    var filter = "all"
    var pageIndex = 0

    fun refresh() {
        // Assigning MutableLiveData.value is only allowed on the main thread, so refresh must be
        // called there.
        loadingState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO, block = ViewModelSuspendLambdas(this@MessageListViewModel, null, 29) as suspend CoroutineScope.() -> Unit)
    }
}
