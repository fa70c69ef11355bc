/*
 * Exposes a shared instance, created at class initialization, of a checkout helper with no
 * members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public final class BundleCheckoutHelper extends CheckoutHelper {
    public static final BundleCheckoutHelper instance = new BundleCheckoutHelper();
}
