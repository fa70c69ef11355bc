/*
 * Serves as the abstract base of the checkout helpers and declares no members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public abstract class CheckoutHelper {
}
