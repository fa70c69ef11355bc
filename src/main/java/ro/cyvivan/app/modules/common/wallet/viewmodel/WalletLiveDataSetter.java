/*
 * Routes the single argument of a Kotlin one-argument function, cast to ApiResponse, into one of
 * four live data holders of a WalletViewModel, using the kind fixed at construction. Each call
 * replaces that holder's current value.
 */
package ro.cyvivan.app.modules.common.wallet.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

// Stores a response in the view model's live data selected by kind.
public final class WalletLiveDataSetter implements Function1 {
    /**
     * Kinds 0, 1 and 2 each pick their own holder. Any other value, negatives included, falls
     * through to the extra state.
     */
    public final int kind;
    public final WalletViewModel viewModel;

    public WalletLiveDataSetter(WalletViewModel walletViewModel, int kind) {
        this.kind = kind;
        this.viewModel = walletViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object responseArg) {
        ApiResponse apiResponse = (ApiResponse) responseArg;
        switch (this.kind) {
            case 0:
                this.viewModel.getOtherState().setValue(apiResponse);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getCompanyState().setValue(apiResponse);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.getCategoryState().setValue(apiResponse);
                return Unit.INSTANCE;
            default:
                this.viewModel.getExtraState().setValue(apiResponse);
                return Unit.INSTANCE;
        }
    }
}
