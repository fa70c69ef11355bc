/*
 * Offers a shared instance, made at class initialization, of a recurring checkout helper without
 * members.
 */
package ro.cyvivan.app.modules.common.checkout.helper;

public final class TrialCheckoutHelper extends RecurringCheckoutHelper {
    public static final TrialCheckoutHelper instance = new TrialCheckoutHelper();
}
