/*
 * Loads pages one at a time by calling onRequest with the current key and acting on the kind of
 * ApiResponse it returns. When a message result carries data, the key is advanced with getNextKey,
 * the data goes to onSuccess, and onEndReached decides whether to stop. Null data, error results,
 * other response kinds and thrown exceptions are logged and passed to onError. Two flags block
 * overlapping loads and loads past the end, and onLoadUpdated is called with true at the start of
 * each load and false at the end. reset restores the initial key and allows loading again.
 */
package ro.cyvivan.app.components.compose.component

import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import timber.log.Timber

class Paginator<Key, Item> (
    private val initialKey: Key,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> ApiResponse<*>,
    private val getNextKey: suspend (currentKey: Key, item: Item) -> Key,
    private val onError: suspend (Throwable) -> Unit,
    private val onSuccess: suspend (item: Item, newKey: Key) -> Unit,
    private val onEndReached: (newKey: Key, item: Item) -> Boolean = { _, _ -> false },
) {
    private var currentKey = initialKey
    private var isMakingRequest = false
    private var isEndReached = false

    suspend fun loadNextItems() {
        // Returns before onLoadUpdated is called, so a skipped call sends no true/false pair.
        if (isMakingRequest || isEndReached) return
        isMakingRequest = true
        onLoadUpdated(true)

        try {
            // Make the API request
            val response = onRequest(currentKey)
            // Cleared as soon as the request returns, before the response is processed.
            isMakingRequest = false

            // Process the response
            when (response) {
                is ApiMessageResult -> {
                    val data = response.data
                    if (data == null) {
                        val exception = Exception("Response data is null")
                        Timber.e(exception)
                        onError(exception)
                    } else {
                        // The key is advanced before onSuccess, so onSuccess and onEndReached both
                        // get the new key; data is cast to Item without a check.
                        currentKey = getNextKey(currentKey, data as Item)
                        onSuccess(data, currentKey)
                        // Only set after a successful page; error paths leave currentKey
                        // unchanged, so the next call asks for the same key again.
                        isEndReached = onEndReached(currentKey, data)
                    }
                }
                is ApiErrorResult -> {
                    // Uses the first of these that is present: the error's first message, the
                    // first item as text, then a fixed fallback.
                    val errorMessage = response.error?.firstErrorMessage ?: response.items?.firstOrNull()?.toString() ?: "Unknown error occurred"
                    val exception = Exception(errorMessage)
                    Timber.e(exception)
                    onError(exception)
                }
                else -> {
                    val errorMessage = "Unexpected response state: ${response::class.simpleName}"
                    val exception = Exception(errorMessage)
                    Timber.e(exception)
                    onError(exception)
                }
            }
        } catch (e: Exception) {
            isMakingRequest = false
            Timber.e(e)
            onError(e)
        }

        // Reached after the success path and every handled error path.
        onLoadUpdated(false)
    }


    fun reset() {
        currentKey = initialKey
        isEndReached = false
    }
}
