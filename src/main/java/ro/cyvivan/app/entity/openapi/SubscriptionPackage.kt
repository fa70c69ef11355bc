/*
 * Models one subscription package read from JSON. Every field is nullable, so a missing key leaves
 * its default. Only selected and selectable are var, so they alone can be reassigned after
 * parsing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and benefits defaults to an
 * empty list rather than null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionPackage(
    val activationPeriodInfo: String? = null,
    val available: Boolean? = null,
    val credits: Int? = null,
    val upgradeCredits: Int? = null,
    val ctaTitle: String? = null,
    val hire: Boolean? = null,
    val label: String? = null,
    val packageId: String? = null,
    val period: String? = null,
    val recommended: Boolean? = null,
    var selected: Boolean? = null,
    var selectable: Boolean? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val unavailableReason: String? = null,
    val current: Boolean? = null,
    val freeTrial: Boolean? = null,
    val sectionId: String? = null,
    val type: String? = null,
    val price: Int? = null,
    val fullPrice: Int? = null,
    val includedBundleType: String? = null,
    val extraPackage: Boolean? = null,
    val benefits: ArrayList<String>? = arrayListOf(),
    val bundlePriceType: String? = null
)
