/*
 * Represents the user as a Jackson-bindable security principal with a string token, a role, a
 * numeric id and an authenticated flag, ignoring unknown JSON fields.
 */
package ro.cyvivan.components.securitymodule

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import ro.cyvivan.components.security.SecurityPrincipal
import ro.cyvivan.app.components.auth.Role

@JsonIgnoreProperties(ignoreUnknown = true)
class SecurityUser : SecurityPrincipal<StringSecurityToken> {
    override var token: StringSecurityToken = StringSecurityToken()

    /**
     * Role is always written and read as Role.
     */
    @get:JsonSerialize(`as` = Role::class)
    @set:JsonDeserialize(`as` = Role::class)
    override var role: Role = Role.ANONYMOUS
    /**
     * Uses exact equality, so a user matches only its own role.
     */
    override fun hasRole(role: Role): Boolean {
        return role == this.role
    }

    var id = 0
    override var isAuthenticated = false

    companion object
}
