/*
 * Carries the first name to write, defaulting to empty.
 */
package ro.cyvivan.app.entity

data class UserWrite(
    var firstName: String = "",
)
