package ro.cyvivan.components.security

/**
 * The credential a principal carries; the socket helper sends tokenData as its auth value.
 */
interface SecurityToken {
    val tokenData: String
}
