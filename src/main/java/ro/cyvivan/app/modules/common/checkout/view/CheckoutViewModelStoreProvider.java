/*
 * Returns the checkout activity's view model store for kind 0 and its default creation extras
 * otherwise, read fresh on each call.
 */
package ro.cyvivan.app.modules.common.checkout.view;

import kotlin.jvm.functions.Function0;

public final class CheckoutViewModelStoreProvider implements Function0 {
    public final int kind;
    public final CheckoutActivity activity;

    public CheckoutViewModelStoreProvider(CheckoutActivity checkoutActivity, int kind) {
        this.kind = kind;
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        // Any nonzero kind, including a negative one, reaches the default branch.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
