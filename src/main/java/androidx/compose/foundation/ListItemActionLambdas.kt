package androidx.compose.foundation

import retrofit2.Response
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse as ApiResult

// Shared function object: [variant] selects which captured call runs on invoke. Only the app's
// job card action (4) and conversation delete (5) are here; 0 to 3, copies of Compose's own code,
// and the stories' and CV actions' variants wait in src/pending (ListItemActionLambdas.kt there).
@Suppress("UNCHECKED_CAST")
class ListItemActionLambdas : Function1<Any?, Any?> {
    @JvmField
    val variant: Int
    @JvmField
    val first: Any?
    @JvmField
    val index: Int
    @JvmField
    val second: Any?

    constructor(first: Any?, index: Int, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.index = index
        this.second = second
    }

    /**
     * This sets the same fields as the other constructor. Only the parameter order differs, which
     * gives a distinct JVM signature, so callers must pass arguments in this order.
     */
    constructor(first: Any?, second: Any?, index: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.index = index
    }

    override fun invoke(o: Any?): Any? {
        return when (variant) {
            // The Function3 result is dropped, and this branch always yields Unit.
            4 -> {
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as JobData, index, o as String)
                Unit
            }
            5 -> {
                val response = first as Response<*>
                val messageListViewModel = second as MessageListViewModel
                val result = o as ApiResult<*>
                if (response.isSuccessful) {
                    // index holds the deleted conversation's id, read before the request, so the
                    // removal below goes by id even when the list has changed since.
                    val id = index
                    val conversations: Iterable<Any?> = messageListViewModel.messages
                    val iterator = conversations.iterator()
                    var found: Any?
                    // Look up the conversation with that id
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as ConversationRead).id != id)
                    (conversations as MutableCollection<Any?>).remove(found)
                    // The same list, now shortened in place, is posted again so observers receive
                    // the updated conversations.
                    messageListViewModel.loadingState.postValue(ApiMessageResult(null, messageListViewModel.messages, null, null))
                }
                // This is posted whether or not response.isSuccessful holds, so deleteResult observers
                // always get the outcome.
                messageListViewModel.errors.postValue(result)
                Unit
            }
            else -> throw IllegalStateException("variant $variant is not in the build")
        }
    }
}
