/*
 * Holds the header data for one user and is read from JSON by Jackson, which skips unknown fields.
 * The secondary constructor copies the identity fields from AccountDetails and picks one role from
 * the account's role names, leaving the counters and flags for other code to fill.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.entity.AccountDetails

@JsonIgnoreProperties(ignoreUnknown = true)
data class HeaderInfo (
    var userId: Int = 0,
    var name: String? = null,
    var email: String? = null,
    var profileImg: String? = null,
    var resumeScore: Int? = 0,
    var nrAvailableCredits: Int? = 0,
    var role: String? = null,
    var nrUnseenNotifications: Int? = 0,
    var nrTotalNotifications: Int? = 0,
    var nrUnseenMessages: Int? = 0,
    var hasSubscription: Boolean? = false,
    var candidateName: String? = null,
    var candidateProfileImage: String? = null,
    var walletCredits: Double? = 0.0,
    var hasBusinessWallet: Boolean? = false,
    var hireGuaranteeActive: Boolean? = false
) {

    /**
     * The call to this() sets every counter, credit and flag to 0, 0.0 or false unless later code
     * assigns it.
     */
    constructor(accountDetails: AccountDetails) : this() {
        userId = accountDetails.id
        email = accountDetails.email
        name = accountDetails.fullName
        profileImg = accountDetails.profileImage

        // Company role takes precedence over candidate role
        role = if (accountDetails.roles.contains(Role.COMPANY.roleName)) {
            Role.COMPANY.roleName
        } else if (accountDetails.roles.contains(Role.CANDIDATE.roleName)) {
            Role.CANDIDATE.roleName
        } else {
            // An account whose roles contain neither the company nor the candidate role name gets
            // a null role.
            null
        }
    }
}
