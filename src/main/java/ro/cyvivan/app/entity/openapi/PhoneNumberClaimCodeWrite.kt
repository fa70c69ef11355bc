/*
 * Pairs a phone number with its code; Jackson skips unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneNumberClaimCodeWrite(
  var phoneNumber: PhoneNumberWrite,
  var code: String
)
