/*
 * Routes an ApiResponse to one of three observable states on a SubscriptionViewModel: payment,
 * activation or plan, chosen by the kind fixed at construction. It then returns Unit, as a Kotlin
 * Function1 callback must.
 */
package ro.cyvivan.app.modules.company.subscription.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class SubscriptionListResultHandler implements Function1 {
    // Selects which view model state receives the response
    public final int kind;
    public final SubscriptionViewModel viewModel;

    public SubscriptionListResultHandler(SubscriptionViewModel subscriptionViewModel, int kind) {
        this.kind = kind;
        this.viewModel = subscriptionViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        // The cast fails with ClassCastException if the argument is not an ApiResponse, while a
        // null argument passes through unchanged to the chosen state.
        ApiResponse apiResponse = (ApiResponse) responseArg;
        switch (this.kind) {
            // Only kind 0 uses setValue; the other branches use postValue.
            case 0:
                this.viewModel.getPaymentState().setValue(apiResponse);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getActivationState().postValue(apiResponse);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 ends here, so kind 2 and kind -1 both update the plan
            // state.
            default:
                this.viewModel.getPlanState().postValue(apiResponse);
                return Unit.INSTANCE;
        }
    }
}
