/*
 * Holds one activation package offer as read from JSON through Jackson. Every property is mutable
 * and optional, so a key missing from the payload keeps its default, and benefit entries nest as
 * ActivationServiceBenefit objects.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Payload keys with no matching property are skipped instead of failing deserialization. Only
 * benefits defaults to an empty list; every other property defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationService(
    var activationPeriodInfo: String? = null,
    var available: Boolean? = null,
    var credits: Int? = null,
    var upgradeCredits: Int? = null,
    var ctaTitle: String? = null,
    var hire: Boolean? = null,
    var label: String? = null,
    var packageId: String? = null,
    var period: String? = null,
    var recommended: Boolean? = null,
    var selected: Boolean? = null,
    var selectable: Boolean? = null,
    var subtitle: String? = null,
    var title: String? = null,
    var unavailableReason: String? = null,
    var current: Boolean? = null,
    var freeTrial: Boolean? = null,
    var sectionId: String? = null,
    var type: String? = null,
    var price: Int? = null,
    var fullPrice: Int? = null,
    var includedBundleType: String? = null,
    var extraPackage: Boolean? = null,
    var benefits: ArrayList<ActivationServiceBenefit>? = arrayListOf(),
    var bundlePriceType: String? = null
)
