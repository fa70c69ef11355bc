package retrofit2.converter.jackson

import kotlinx.serialization.internal.ResponseHandler
import retrofit2.Response
import ro.cyvivan.components.network.api.ApiResponse

/**
 * The app's response handler of the add-job screens under the shrinker's merged name (not
 * converter-jackson code): the same work as kotlinx.serialization.internal.ResponseHandler.
 */
class b(response: Response<*>, callback: (ApiResponse<*>) -> Any?) {
    init {
        callback(ResponseHandler.toApiResponse(response))
    }
}
