package ro.cyvivan.app.modules.company.jobDetail.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Routes an API result into one view model holder. Kind 0 (the owner's detail) goes to
 * jobOwnerDetailResult, 1 to activateJobResult, and any other kind to suspendJobResult.
 */
public final class ViewModelStateUpdater implements Function1 {
    public final int kind;
    public final EmployerJobDetailViewModel viewModel;

    public ViewModelStateUpdater(EmployerJobDetailViewModel employerJobDetailViewModel, int kind) {
        this.kind = kind;
        this.viewModel = employerJobDetailViewModel;
    }

    @Override
    public final Object invoke(Object responseArg) {
        EmployerJobDetailViewModel employerJobDetailViewModel = this.viewModel;
        ApiResponse apiResponse = (ApiResponse) responseArg;
        switch (this.kind) {
            case 0:
                // The owner's detail is written directly, while the two result holders use
                // postValue, which delivers asynchronously.
                employerJobDetailViewModel.jobOwnerDetailResult.setValue(apiResponse);
                return Unit.INSTANCE;
            case 1:
                employerJobDetailViewModel.activateJobResult.postValue(apiResponse);
                return Unit.INSTANCE;
            default:
                employerJobDetailViewModel.suspendJobResult.postValue(apiResponse);
                return Unit.INSTANCE;
        }
    }
}
