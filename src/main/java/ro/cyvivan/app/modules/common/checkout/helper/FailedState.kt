/*
 * Carries a failure text as a RecurringCheckoutHelper state, printed as Failed(error=...).
 */
package ro.cyvivan.app.modules.common.checkout.helper

data class FailedState(val error: String): RecurringCheckoutHelper() {
    override fun toString(): String = "Failed(error=$error)"
}
