package ro.cyvivan.app.modules.candidate.editCv.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.network.api.ApiResponse;

/**
 * Forwards an ApiResponse to one of four LiveData fields on EditCvResumeViewModel: type 0 to
 * loadStatus, 1 to resumeResult, 2 to updateStatus, anything else to saveStatus. postValue lets
 * this run on a background thread.
 */
public final class EditCvResponseDispatcher implements Function1 {
    public final int type;
    public final EditCvResumeViewModel target;

    public EditCvResponseDispatcher(EditCvResumeViewModel viewModel, int type) {
        this.type = type;
        this.target = viewModel;
    }

    @Override
    public final Object invoke(Object reply) {
        switch (this.type) {
            case 0:
                target.loadStatus.postValue((ApiResponse) reply);
                return Unit.INSTANCE;
            case 1:
                target.resumeResult.postValue((ApiResponse) reply);
                return Unit.INSTANCE;
            case 2:
                target.updateStatus.postValue((ApiResponse) reply);
                return Unit.INSTANCE;
            default:
                target.saveStatus.postValue((ApiResponse) reply);
                return Unit.INSTANCE;
        }
    }
}
