/*
 * A Jackson-mapped holder for a phone number's parts and its region, with every field required and
 * non-null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneCompatibilityHelper(
  var phoneNumber: String,
  var countryCode: String,
  var fullPhoneNumber: String,
  var regionCode: String,
  var regionName: String
)
