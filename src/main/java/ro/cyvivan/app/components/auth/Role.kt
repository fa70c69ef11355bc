/*
 * Maps each role to its stored string; CANDIDATE stores "USER".
 */
package ro.cyvivan.app.components.auth

enum class Role(val roleName: String) {
    ANONYMOUS("ANONYMOUS"), CANDIDATE("USER"), COMPANY("COMPANY")
}
