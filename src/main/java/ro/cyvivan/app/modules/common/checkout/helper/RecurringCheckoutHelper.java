/*
 * Groups the recurring checkout helpers under an abstract subclass that adds no members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public abstract class RecurringCheckoutHelper extends CheckoutHelper {
}
