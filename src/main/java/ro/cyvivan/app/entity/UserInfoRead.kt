/*
 * Holds nullable user profile fields read from JSON, with unknown keys ignored, and checks through
 * isComplete whether enough of them are set.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserInfoRead(
    var userId: Int? = null,
    var accountId: Int? = null,
    var firstName: String? = null,
    var companyName: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var cityId: Int? = null,
    var cityName: String? = null,
    var countryCode: String? = null,
    var identifier: String? = null,
) {
    @JsonIgnore
    fun isComplete(isCompany: Boolean): Boolean {
        // A null or 0 userId, or a null or blank firstName, fails.
        if ((this.userId ?: 0) == 0 || this.firstName.isNullOrBlank()) {
            return false
        } else if (isCompany && this.accountId == null) {
            return false
        }
        return true
    }
}
