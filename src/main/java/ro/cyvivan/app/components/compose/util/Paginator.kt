/*
 * Loads pages one at a time from a key-based API and hands each loaded item, with the key for the
 * following page, to callbacks. loadNextItems requests the current key, unpacks the ApiResponse,
 * advances the key with getNextKey and reports through onSuccess or onError, wrapping the work in
 * onLoadUpdated(true) and onLoadUpdated(false). Two flags keep calls from overlapping and stop
 * loading once onEndReached returns true; reset goes back to initialKey so loading can start over.
 */
package ro.cyvivan.app.components.compose.util

import kotlin.coroutines.cancellation.CancellationException
import org.hamcrest.TimberLog
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class Paginator<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> ApiResponse<*>,
    private val getNextKey: suspend (currentKey: Key, item: Item) -> Key,
    private val onError: suspend (Throwable) -> Unit,
    private val onSuccess: suspend (item: Item, newKey: Key) -> Unit,
    private val onEndReached: (currentKey: Key, item: Item) -> Boolean = { _, _ -> false },
) {
    private var currentKey: Key = initialKey
    private var isMakingRequest = false
    private var isEndReached = false

    @Suppress("UNCHECKED_CAST")
    suspend fun loadNextItems() {
        // A call made while a request is running, or after the end was reached, returns at once
        // without invoking onLoadUpdated.
        if (isMakingRequest || isEndReached) return

        isMakingRequest = true
        onLoadUpdated(true)

        try {
            val response = onRequest(currentKey)

            when (response) {
                is ApiMessageResult -> {
                    // Successful response
                    val item = response.data as? Item

                    // Item is a type parameter, so the cast is unchecked and gives null only when
                    // data itself is null.
                    if (item == null) {
                        // Handle case where data is null
                        val error = Exception("Response data is null")
                        // Log the failure
                        TimberLog.e(arrayOf<Any>())
                        onError(error)
                    } else {
                        // Handle successful data
                        val nextKey = getNextKey(currentKey, item)
                        // The key is advanced before onSuccess, so onSuccess and onEndReached both
                        // receive the key for the next page, not the one just loaded.
                        currentKey = nextKey
                        onSuccess(item, currentKey)
                        isEndReached = onEndReached(currentKey, item)
                    }
                }
                is ApiErrorResult -> {
                    // API error response - create proper exception with error details
                    val errorMessage = response.error?.getFirstErrorMessage()
                        ?: response.items?.firstOrNull()?.toString()
                        ?: "Unknown error occurred"
                    val error = Exception(errorMessage)
                    TimberLog.e(arrayOf<Any>())
                    onError(error)
                }
                else -> {
                    // Handle unexpected response type
                    val error = Exception("Unexpected response state: ${response::class.simpleName}")
                    TimberLog.e(arrayOf<Any>())
                    onError(error)
                }
            }

            // The page has been handled, so a new request may be started
            isMakingRequest = false
        } catch (e: Exception) {
            // Any exception thrown while loading or handling the page
            isMakingRequest = false
            // Cancellation is rethrown instead of going to onError, so the calling coroutine still
            // stops.
            if (e is CancellationException) throw e
            TimberLog.e(arrayOf<Any>())
            onError(e)
        }

        onLoadUpdated(false)
    }

    // isMakingRequest is left alone, so a request already running still finishes and may then
    // overwrite currentKey.
    fun reset() {
        currentKey = initialKey
        isEndReached = false
    }

}
