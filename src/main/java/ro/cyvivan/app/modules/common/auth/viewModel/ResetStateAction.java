/*
 * Posts an empty ApiMessageResult to LoginViewModel.resetState when invoked; mode 0 and every
 * other mode do exactly the same, and each call returns Unit.INSTANCE.
 */
package ro.cyvivan.app.modules.common.auth.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.components.network.api.ApiMessageResult;

public final class ResetStateAction implements Function0 {
    public final int mode;
    public final LoginViewModel viewModel;

    public ResetStateAction(LoginViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.viewModel.resetState.postValue(new ApiMessageResult(null, null, null, null, 15));
                return Unit.INSTANCE;
            default:
                this.viewModel.resetState.postValue(new ApiMessageResult(null, null, null, null, 15));
                return Unit.INSTANCE;
        }
    }
}
