/*
 * Forwards an ApiResponse callback argument into one of two LiveData fields of JobsViewModel,
 * picked by the mode fixed at construction. postValue lets the callback run on any thread.
 */
package ro.cyvivan.app.modules.company.profile.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class ProfileLiveDataForwarder implements Function1 {
    public final int mode;
    public final JobsViewModel viewModel;
    public ProfileLiveDataForwarder(final JobsViewModel jobsViewModel, final int mode) {
        this.mode = mode;
        this.viewModel = jobsViewModel;
    }
    @Override
    public final Object invoke(final Object responseArg) {
        final int mode = this.mode;
        final ApiResponse result = (ApiResponse) responseArg;
        switch (mode) {
            // Mode 0 feeds jobDetailsData; every other mode, not only 1, goes to actionResultData.
            case 0:
                this.viewModel.jobDetailsData.postValue(result);
                return Unit.INSTANCE;
            default:
                this.viewModel.actionResultData.postValue(result);
                return Unit.INSTANCE;
        }
    }
}
