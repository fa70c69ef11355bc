/*
 * Pairs an order id with a setup-future-usage string. NON_EMPTY drops an empty string from written
 * JSON.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class StripeIntentData(
    val orderId: Int = 0,
    var setupFutureUsage: String = ""
)
