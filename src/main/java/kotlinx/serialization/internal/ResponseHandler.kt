package kotlinx.serialization.internal

import com.fasterxml.jackson.databind.ObjectMapper
import retrofit2.Response
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * The app's Retrofit response handler (not kotlinx code): turns
 * [response] into an ApiResponse and hands it to [callback] at once. A 2xx answer becomes an
 * ApiMessageResult with the body as data; any other becomes an ApiErrorResult with the ApiError
 * (errors and per-field children) read from the error body.
 */
class ResponseHandler(response: Response<*>, callback: (ApiResponse<*>) -> Any?) {
    init {
        callback(toApiResponse(response))
    }

    companion object {
        private val OM = ObjectMapper()

        @JvmStatic
        fun toApiResponse(response: Response<*>): ApiResponse<*> {
            val headers = response.headers()
            if (response.isSuccessful) {
                return ApiMessageResult(response.code(), response.body(), headers, null)
            }
            val error = try {
                response.errorBody()?.string()?.takeIf { it.isNotBlank() }
                    ?.let { OM.readValue(it, ApiError::class.java) }
            } catch (_: Exception) {
                null
            }
            return ApiErrorResult(response.code(), error, headers, null, 0)
        }
    }
}
