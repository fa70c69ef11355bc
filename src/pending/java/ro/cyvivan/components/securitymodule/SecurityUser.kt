package ro.cyvivan.components.securitymodule

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import ro.cyvivan.components.security.SecurityPrincipal
import ro.cyvivan.components.security.UserRole

@JsonIgnoreProperties(ignoreUnknown = true)
class SecurityUser : SecurityPrincipal<StringSecurityToken> {
    override var token: StringSecurityToken = StringSecurityToken()

    /**
     * Role is always written and read as UserRole.
     */
    @get:JsonSerialize(`as` = UserRole::class)
    @set:JsonDeserialize(`as` = UserRole::class)
    override var role: UserRole = UserRole.ANONYMOUS
    /**
     * Exact match only: no role implies another.
     */
    override fun hasRole(role: UserRole): Boolean {
        return role == this.role
    }

    /**
     * Defaults describe an anonymous, unauthenticated user until fields are set.
     */
    var id = 0
    override var isAuthenticated = false

    companion object
}
