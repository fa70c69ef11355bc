/*
 * Converts a subscription package from the API into an ActivationService so it can sit in one list
 * with bundles. transformSubscriptionPackage copies every field across unchanged, except benefits.
 * Benefits arrive as plain strings, and transformBenefits wraps each one in an
 * ActivationServiceBenefit. The view model calls transformSubscriptionPackage while merging its
 * lists.
 */
@file:JvmName("ActivationServiceListsViewModelKt")

package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceBenefit
import ro.cyvivan.app.entity.openapi.SubscriptionPackage

/**
 * Never returns null. A null or empty input gives an empty list, and order is kept, so "A", "B"
 * becomes two benefits in that order.
 */
fun transformBenefits(subscriptionBenefits: ArrayList<String>?): ArrayList<ActivationServiceBenefit> {
    val benefits = arrayListOf<ActivationServiceBenefit>()
    subscriptionBenefits?.forEach {
        benefits.add(ActivationServiceBenefit(it))
    }
    return benefits
}


internal fun transformSubscriptionPackage(subscriptionPackage: SubscriptionPackage): ActivationService {
    val activationService = ActivationService()
    activationService.title = subscriptionPackage.title
    activationService.subtitle = subscriptionPackage.subtitle
    activationService.price = subscriptionPackage.price
    activationService.fullPrice = subscriptionPackage.fullPrice
    activationService.includedBundleType = subscriptionPackage.includedBundleType
    activationService.packageId = subscriptionPackage.packageId
    // This copied flag is overwritten by the view model, which sets selected by comparing
    // packageId with its own selection.
    activationService.selected = subscriptionPackage.selected
    activationService.selectable = subscriptionPackage.selectable
    activationService.available = subscriptionPackage.available
    // The only field whose type changes during the copy.
    activationService.benefits = transformBenefits(subscriptionPackage.benefits)
    activationService.credits = subscriptionPackage.credits
    activationService.upgradeCredits = subscriptionPackage.upgradeCredits
    activationService.ctaTitle = subscriptionPackage.ctaTitle
    activationService.hire = subscriptionPackage.hire
    activationService.label = subscriptionPackage.label
    activationService.period = subscriptionPackage.period
    activationService.recommended = subscriptionPackage.recommended
    activationService.unavailableReason = subscriptionPackage.unavailableReason
    activationService.current = subscriptionPackage.current
    activationService.freeTrial = subscriptionPackage.freeTrial
    activationService.sectionId = subscriptionPackage.sectionId
    activationService.type = subscriptionPackage.type
    activationService.extraPackage = subscriptionPackage.extraPackage
    activationService.bundlePriceType = subscriptionPackage.bundlePriceType

    return activationService
}
