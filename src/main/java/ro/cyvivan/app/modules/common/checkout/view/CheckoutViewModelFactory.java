/*
 * Defers to a checkout activity, returning its default view model factory each time the function
 * is invoked.
 */
package ro.cyvivan.app.modules.common.checkout.view;

import kotlin.jvm.functions.Function0;

public final class CheckoutViewModelFactory implements Function0 {
    public final CheckoutActivity activity;

    public CheckoutViewModelFactory(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
