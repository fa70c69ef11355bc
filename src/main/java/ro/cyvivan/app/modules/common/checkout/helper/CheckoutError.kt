/*
 * Carries a checkout error message as a CheckoutHelper state, printed as Error(message=...).
 */
package ro.cyvivan.app.modules.common.checkout.helper

data class CheckoutError(val message: String) : CheckoutHelper() {
    override fun toString(): String = "Error(message=$message)"
}
