/*
 * Suspend loader contract: it delivers its result through a callback and may throw
 * JsonProcessingException.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.core.JsonProcessingException

interface StaticListRepository<T> {
    @Throws(JsonProcessingException::class)
    suspend fun loadItems(success: (T) -> Unit)
}
