/*
 * Forwards an ApiResponse to one of four LiveData holders on the premium view model, acting as a
 * one-argument Kotlin callback. The mode set at construction picks the holder, and every branch
 * returns Unit.INSTANCE. postValue hands the value to the main thread, so the callback may run on
 * a background thread. If several posts land before the main thread runs, observers see only the
 * last one.
 */
package ro.cyvivan.app.modules.company.myPremium.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

public final class MyPremiumResultPoster implements Function1 {
    public final int mode;
    public final PremiumViewModel viewModel;

    public MyPremiumResultPoster(PremiumViewModel premiumViewModel, int mode) {
        this.mode = mode;
        this.viewModel = premiumViewModel;
    }

    // The mode selects which live data receives the response.
    @Override
    public final Object invoke(Object responseArg) {
        int currentMode = mode;
        ApiResponse apiResponse = (ApiResponse) responseArg;
        switch (currentMode) {
            case 0:
                this.viewModel.getSaveResult().postValue(apiResponse);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getPremiumData().postValue(apiResponse);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.getErrorState().postValue(apiResponse);
                return Unit.INSTANCE;
            // Any mode above 2, or a negative one, posts to the load state.
            default:
                this.viewModel.getLoadState().postValue(apiResponse);
                return Unit.INSTANCE;
        }
    }
}
