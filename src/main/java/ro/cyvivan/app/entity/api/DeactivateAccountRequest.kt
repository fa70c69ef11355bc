/*
 * Body of a request to deactivate, and optionally delete, the account.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Null or empty reason details are left out of the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class DeactivateAccountRequest(
    val deactivateReasonId: Int,
    val deactivateReasonDetails: String?,
    val deleteAccount: Boolean
)
