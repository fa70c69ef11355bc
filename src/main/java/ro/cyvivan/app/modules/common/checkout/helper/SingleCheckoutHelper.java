/*
 * Offers a shared instance, made at class initialization, of a checkout helper that adds no
 * members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public final class SingleCheckoutHelper extends CheckoutHelper {
    public static final SingleCheckoutHelper instance = new SingleCheckoutHelper();
}
