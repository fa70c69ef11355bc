/*
 * Wraps one nullable order id, which is null when its key is missing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentDetailWriteResponse(
    var orderId: Int? = null,
)
