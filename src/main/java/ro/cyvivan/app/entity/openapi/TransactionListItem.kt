/*
 * One transaction row whose amount and creation time stay strings; unknown JSON fields are ignored
 * and absent ones stay null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TransactionListItem(
    var id: String? = null,
    var platformName: String? = null,
    var amount: String? = null,
    var transactionType: String? = null,
    var label: String? = null,
    var createdAt: String? = null,
)
