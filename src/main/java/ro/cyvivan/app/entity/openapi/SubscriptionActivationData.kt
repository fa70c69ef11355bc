/*
 * Carries a nullable package id that defaults to 0 when not given.
 */
package ro.cyvivan.app.entity.openapi

data class SubscriptionActivationData(
        var packageId: Int?=0
)
