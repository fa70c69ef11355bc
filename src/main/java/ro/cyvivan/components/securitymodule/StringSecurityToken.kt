/*
 * Wraps a raw token string, read from the JSON property tokenData and empty by default, and
 * toString returns that raw string unchanged.
 */
package ro.cyvivan.components.securitymodule

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ro.cyvivan.components.security.SecurityToken

@JsonIgnoreProperties(ignoreUnknown = true)
class StringSecurityToken @JvmOverloads constructor(@param:JsonProperty("tokenData") override val tokenData: String = "") : SecurityToken {
    override fun toString(): String {
        return tokenData
    }
}
