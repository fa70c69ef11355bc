/*
 * Wraps a single integer amount for JSON, which defaults to 0 when the key is absent.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContactPaymentRequest(
    var amount: Int? = 0
)
