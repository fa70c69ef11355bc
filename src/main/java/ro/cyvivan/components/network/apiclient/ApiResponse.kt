package ro.cyvivan.components.network.apiclient

/**
 * The state of an API call as the 7.13 screens observe it: a plain ApiResponse() is none yet;
 * then loading, a success (an [ApiResource] carries its data and message) or an error (an
 * [ApiFailure] carries the server's [ApiError]).
 */
open class ApiResponse {
    object Loading : ApiResponse()
    open class Success : ApiResponse()
    open class Error(val error: ApiError? = null) : ApiResponse()
}

/** A success with the answer's data and the server's message. */
open class ApiResource(val data: Any? = null, val message: String? = null) : ApiResponse.Success()

/** A failed call with the server's errors, if it sent any. */
class ApiFailure(error: ApiError? = null) : ApiResponse.Error(error)
