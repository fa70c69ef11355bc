/*
 * Holds one mutable setup intent id, which has no default value.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class StripeSetupIntent(var setupIntentId: String)
