/*
 * Kotlin callback that forwards an ApiResponse to one of two places in a WalletViewModel. An id
 * fixed at construction chooses the place.
 */
package ro.cyvivan.app.modules;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class ResponseConsumer implements Function1 {
    public final int $id;
    public final WalletViewModel owner;

    public ResponseConsumer(WalletViewModel walletViewModel, int id) {
        this.$id = id;
        this.owner = walletViewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        int id = this.$id;
        // The cast throws ClassCastException if invoke gets anything other than an ApiResponse, or
        // null passes through unchanged.
        ApiResponse response = (ApiResponse) responseArg;
        // Id 0 stores the response through uiState.setValue. Any other id posts it to
        // resultLiveData. Both return Unit.
        switch (id) {
            case 0:
                {
                    WalletViewModel walletViewModel = this.owner;
                    walletViewModel.getUiState().setValue(response);
                    return Unit.INSTANCE;
                }
            default:
                this.owner.getResultLiveData().postValue(response);
                return Unit.INSTANCE;
        }
    }
}
