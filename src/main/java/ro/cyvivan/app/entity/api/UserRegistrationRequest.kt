/*
 * Request body to register a user by email and password; wallet type and referral code may be
 * null.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class UserRegistrationRequest(var email: String, var password: String, var walletType: String?, var referralCode: String?)
