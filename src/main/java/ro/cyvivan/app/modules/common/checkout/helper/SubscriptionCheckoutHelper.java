/*
 * Offers a shared instance, made at class initialization, of a recurring checkout helper that adds
 * no members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public final class SubscriptionCheckoutHelper extends RecurringCheckoutHelper {
    public static final SubscriptionCheckoutHelper instance = new SubscriptionCheckoutHelper();
}
