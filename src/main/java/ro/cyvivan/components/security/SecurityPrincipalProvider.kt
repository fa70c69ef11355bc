package ro.cyvivan.components.security

/**
 * Holds the current principal; assigning user replaces it.
 */
interface SecurityPrincipalProvider<T : SecurityPrincipal<*>> {
    var user: T
}
