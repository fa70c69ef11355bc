/*
 * Holds payment-step data read from JSON: the offered payment types, saved credit cards, the
 * credit balance and whether it suffices, periodic-payment and call-to-action label/amount pairs,
 * the nested order and customer, and flat customer identity fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are ignored, and absent ones keep these defaults: empty lists, false
 * flags and zero credits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderPayment(
    var paymentTypes: ArrayList<PaymentType>? = arrayListOf(),
    var paymentTitle: String? = "",
    var hasEnoughCredits: Boolean? = false,
    var availableCredits: Int? = 0,
    var creditCards: ArrayList<CreditCard>? = arrayListOf(),
    var hasRecurrentCard: Boolean? = false,
    var periodicPaymentLabel: String? = null,
    var periodicPaymentAmount: String? = null,
    var ctaInfoLabel: String? = null,
    var ctaInfoAmount: String? = null,
    var order: OrderRead? = null,
    var customer: Customer? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var address: String? = null,
    var customerId: String? = null
)
