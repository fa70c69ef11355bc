/*
 * Acts as a one-argument callback that stores an API response into one of the checkout view
 * model's state holders. The index given at construction picks the holder, and the view model is
 * reached through the stored reference on each call.
 */
package ro.cyvivan.app.modules.common.checkout.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class CheckoutStateSetter implements Function1 {
    public final int index;
    public final CheckoutViewModel viewModel;

    public CheckoutStateSetter(CheckoutViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        // The argument must be an ApiResponse or null; any other type makes this cast throw
        // ClassCastException.
        ApiResponse it = (ApiResponse) responseArg;
        switch (this.index) {
            // Indexes 0 and 1 both write orderPaymentState.
            case 0:
                {
                    // Each branch returns Unit because the Kotlin function type expects a value
                    // even from a callback that only has side effects.
                    this.viewModel.getOrderPaymentState().setValue(it);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.viewModel.getOrderPaymentState().setValue(it);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.viewModel.getSubscriptionPaymentState().setValue(it);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.viewModel.getPendingPaymentsState().setValue(it);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.viewModel.getSubscriptionOrderState().setValue(it);
                    return Unit.INSTANCE;
                }
            // Any index above 4, or a negative one, writes userOrderState.
            default:
                {
                    this.viewModel.getUserOrderState().setValue(it);
                    return Unit.INSTANCE;
                }
        }
    }
}
