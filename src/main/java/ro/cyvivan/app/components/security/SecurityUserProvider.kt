/*
 * Exposes the current SecurityUser as one process-wide object, backed by a single shared
 * SecurityUserDelegate built over AppStorage. Reading user takes the delegate's user and
 * overwrites its authentication flag and role from AuthManager's session. Setting user replaces
 * the delegate's user and saves it at once. persist saves without changing anything.
 */
package ro.cyvivan.app.components.security

import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.security.SecurityPrincipalProvider
import ro.cyvivan.components.securitymodule.SecurityUser
import ro.cyvivan.components.securitymodule.provider.SecurityUserDelegate

object SecurityUserProvider : SecurityPrincipalProvider<SecurityUser>
{
    // shared delegate instance, created once under the delegate's lock
    private val delegate: SecurityUserDelegate = SecurityUserDelegate.instance
        ?: synchronized(SecurityUserDelegate) {
            // This second check inside the lock ensures that two threads which both found instance
            // null still create only one delegate.
            SecurityUserDelegate.instance
                ?: SecurityUserDelegate(AppStorage).also { SecurityUserDelegate.instance = it }
        }

    override var user: SecurityUser
        get() = delegate.user.apply {
            // The app signs in through AuthManager: the 7.13 screens read its session here.
            val auth = AuthManager.get()
            isAuthenticated = auth.isAuthenticated
            // This picks the first non-anonymous role, in enum declaration order, that the session
            // holds. If a session holds two roles, the one declared earlier wins. If it holds
            // none, the role is ANONYMOUS.
            role = Role.entries.firstOrNull { it != Role.ANONYMOUS && auth.hasRole(it) } ?: Role.ANONYMOUS
        }
        set(value) {
            delegate.user = value
            delegate.save()
        }

    fun persist() {
        delegate.save()
    }
}
