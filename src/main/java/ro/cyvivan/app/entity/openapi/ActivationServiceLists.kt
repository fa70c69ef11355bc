/*
 * Holds the activation-service options read from JSON: bundle and extra-package lists, one
 * subscription package, the reposting count, the selected period and section, labels, common
 * benefits and two flags. Every field is a nullable var, and the lists start empty.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.company.GeneralData

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationServiceLists(
    var bundles:ArrayList<ActivationService>? = ArrayList(),
    var subscriptionPackage:SubscriptionPackage? = null,
    var extraPackages:ArrayList<ActivationService>? = ArrayList(),
    var currentRepostingNumber:Int? = 0,
    var selectedPeriod: String? = null,
    var subscriptionBottomLabels:ArrayList<GeneralData>? = ArrayList(),
    var selectedSubscriptionSection:String? = null,
    var subscriptionCommonBenefits:ArrayList<String>? = ArrayList(),
    var upgradeContext:Boolean? = false,
    var repostingDisabled:Boolean? = false
)
