package retrofit2.converter.jackson

import kotlinx.serialization.internal.ResponseHandler
import retrofit2.Response
import ro.cyvivan.components.network.api.ApiResponse

/**
 * The app's response handler of the company's job editor and profile screens (not converter-jackson
 * code): the same work as kotlinx.serialization.internal.ResponseHandler.
 */
class CompanyResponseHandler(response: Response<*>, callback: (ApiResponse<*>) -> Any?) {
    init {
        callback(ResponseHandler.toApiResponse(response))
    }
}
