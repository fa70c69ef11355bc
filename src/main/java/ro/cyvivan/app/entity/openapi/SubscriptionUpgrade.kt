/*
 * Groups the data for choosing a subscription upgrade: the current package, the candidate
 * packages, the period and type options, and the current selections as strings.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.company.GeneralData

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionUpgrade (
    val currentSubscriptionPackage: Subscription? = Subscription(),
    val nextInvoiceDate: String? = null,
    val periods: ArrayList<GeneralData> = ArrayList(),
    val selectedPeriod: String? = null,
    val selectedSection: String? = null,
    val selectedType: String? = null,
    val types: ArrayList<GeneralData>? = ArrayList(),
    val upgradePackages: ArrayList<Subscription>? = ArrayList(),
)
