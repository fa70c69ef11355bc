package ro.cyvivan.app.modules.common.auth.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Passes the ApiResponse on unchanged: mode 0 to socialSignInResult, mode 2 to resetState, any
 * other mode to signUpResult. No success check happens here, so observers must inspect the response themselves.
 */
public final class ResultForwarder implements Function1 {
    public final int mode;
    public final ResetPasswordViewModel viewModel;

    public ResultForwarder(ResetPasswordViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        int mode = this.mode;
        ApiResponse it = (ApiResponse) responseArg;
        switch (mode) {
            case 0:
                this.viewModel.socialSignInResult.postValue(it);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.resetState.postValue(it);
                return Unit.INSTANCE;
            default:
                this.viewModel.signUpResult.postValue(it);
                return Unit.INSTANCE;
        }
    }
}
