/*
 * Describes a subscription package deserialized from JSON. Every field has a default, so keys
 * missing from the JSON leave null, or an empty benefits list. Only selected and selectable can be
 * reassigned after construction.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

/**
 * Properties absent from this class are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Subscription(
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
    val mainTitle: String? = null,
    val unavailableReason: String? = null,
    val current: Boolean? = null,
    val freeTrial: Boolean? = null,
    val sectionId: String? = null,
    val type: String? = null,
    val price: Int? = null,
    val fullPrice: Int? = null,
    val includedBundleType: String? = null,
    val extraPackage: Boolean? = null,
    val benefits: ArrayList<String>? = arrayListOf()
)
