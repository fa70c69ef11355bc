package ro.cyvivan.app.entity.api

import ro.cyvivan.app.entity.AccountDetails
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Never holds nulls: no status gives 0, no key an empty string, no data a blank AccountDetails;
 * other data types throw ClassCastException.
 */
class AuthResponse(var code: Int, var apiKey: String, var account: AccountDetails) {
    // The API key is delivered in the "X-ApiKey" response header.
    constructor(requestStateWatcher: ApiResponse<Any>) : this(
        requestStateWatcher.statusCode ?: 0,
        requestStateWatcher.response?.get("X-ApiKey") ?: "",
        requestStateWatcher.data as AccountDetails? ?: AccountDetails()
    )
}
