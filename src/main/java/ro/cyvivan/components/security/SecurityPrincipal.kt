package ro.cyvivan.components.security

import ro.cyvivan.app.components.auth.Role

/**
 * The signed-in user as the video-call, live-interview and presence screens see it: a token, a
 * role and whether it is authenticated.
 */
interface SecurityPrincipal<T : SecurityToken> {
    var token: T
    var role: Role
    var isAuthenticated: Boolean

    fun hasRole(role: Role): Boolean
}
