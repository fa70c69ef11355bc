/*
 * Wraps a suspending Retrofit call in a cold Flow of ApiResponse values, and subclasses pass it a
 * lambda returning Response<T>. Each collection first emits an EmptyApiResult. Unless cancelled,
 * it then emits one further value: either the result ResponseHandler maps or an ApiErrorResult.
 * The call and the mapping run on Dispatchers.IO.
 */
package ro.cyvivan.app.components.compose.network

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.internal.ResponseHandler
import retrofit2.Response
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

abstract class BaseRepository {

    /**
     * JvmOverloads gives Java callers an extra overload that uses the 30-second default timeout.
     */
    @JvmOverloads
    fun <T> safeApiCall(
        apiCall: suspend () -> Response<T>,
        timeoutMillis: Long = 30_000
    ): Flow<ApiResponse<*>> = flow {
        // Emit an empty result before the call starts
        emit(EmptyApiResult())

        var outcome: ApiResponse<*>? = null
        try {
            // On timeout this returns null instead of throwing, so that case takes the "Request
            // timeout" branch rather than a catch.
            val response = withTimeoutOrNull(timeoutMillis) {
                apiCall()
            }
            
            if (response != null) {
                // The mapper hands its result back through the callback
                var result: ApiResponse<*>? = null
                ResponseHandler(response) { mappedResponse ->
                    result = mappedResponse
                }
                // Still null if ResponseHandler returned without invoking the callback, which is reported as a
                // processing failure.
                val mappedResponse = result
                if (mappedResponse != null) {
                    outcome = mappedResponse
                } else {
                    outcome = ApiErrorResult(null, null, null, arrayListOf("Failed to process response"), 0)
                }
            } else {
                outcome = ApiErrorResult(null, null, null, arrayListOf("Request timeout"), 0)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector stops the flow instead of being reported
            // as an error. On the JVM this is the type coroutines use for cancellation.
            throw e
        } catch (e: SocketTimeoutException) {
            // Each catch emits its error directly and leaves outcome null, so nothing more is
            // emitted after the try.
            emit(ApiErrorResult(null, null, null, arrayListOf("Connection timeout: ${e.localizedMessage}"), 0))
        } catch (e: UnknownHostException) {
            emit(ApiErrorResult(null, null, null, arrayListOf("No internet connection: ${e.localizedMessage}"), 0))
        } catch (e: SSLException) {
            emit(ApiErrorResult(null, null, null, arrayListOf("SSL connection error: ${e.localizedMessage}"), 0))
        } catch (e: IOException) {
            emit(ApiErrorResult(null, null, null, arrayListOf("Network error: ${e.localizedMessage}"), 0))
        } catch (e: Exception) {
            emit(ApiErrorResult(null, null, null, arrayListOf("Unexpected error: ${e.localizedMessage}"), 0))
        }
        outcome?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

}
