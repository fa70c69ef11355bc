package ro.cyvivan.app.modules.common.auth.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.components.network.api.ApiMessageResult;

/**
 * Both mode values post the same empty ApiMessageResult to ResetPasswordViewModel.clearState, so mode
 * makes no difference. postValue allows calls from any thread.
 */
public final class ClearStateAction implements Function0 {
    public final int mode;
    public final ResetPasswordViewModel viewModel;

    public ClearStateAction(ResetPasswordViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.viewModel.clearState.postValue(new ApiMessageResult(null, null, null, null, 15));
                return Unit.INSTANCE;
            default:
                this.viewModel.clearState.postValue(new ApiMessageResult(null, null, null, null, 15));
                return Unit.INSTANCE;
        }
    }
}
