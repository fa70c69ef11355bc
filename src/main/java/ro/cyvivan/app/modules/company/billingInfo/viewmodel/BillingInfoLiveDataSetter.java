/*
 * Pushes an ApiResponse into one of four live data fields of a BillingInfoViewModel, chosen by the
 * kind fixed at construction. Each call overwrites that field's value, and the function always
 * returns Unit.
 */
package ro.cyvivan.app.modules.company.billingInfo.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

// Stores a response in the view model's live data selected by kind.
public final class BillingInfoLiveDataSetter implements Function1 {
    /**
     * 0 selects billing, 1 phone and 2 company. Any other value, such as 3 or -1, lands on the
     * save state.
     */
    public final int kind;
    public final BillingInfoViewModel viewModel;

    public BillingInfoLiveDataSetter(BillingInfoViewModel billingInfoViewModel, int kind) {
        this.kind = kind;
        this.viewModel = billingInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        // A null argument passes the cast and is stored as null. Any other non-ApiResponse object
        // throws ClassCastException here.
        ApiResponse apiResponse = (ApiResponse) responseArg;
        switch (this.kind) {
            case 0:
                this.viewModel.billingState.setValue(apiResponse);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.phoneState.setValue(apiResponse);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.companyState.setValue(apiResponse);
                return Unit.INSTANCE;
            default:
                this.viewModel.saveState.setValue(apiResponse);
                return Unit.INSTANCE;
        }
    }
}
