package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction;

/**
 * The end of the recording's timer (mode 0) stops the recording; the end of the preparation's
 * (any other mode) starts it.
 */
public final class InterviewContractCallback implements Function0<Unit> {

    // Selects which action this callback sends to the view model.
    public final int mode;
    public final JobAiInterviewViewModel viewModel;

    @Override
    public Unit invoke() {
        if (this.mode == 0) {
            viewModel.handleIntent(InterviewAction.StopRecording);
            return Unit.INSTANCE;
        }
        Object[] args = new Object[0];
        org.hamcrest.TimberLog.d(args);
        this.viewModel.handleIntent(InterviewAction.StartRecording);
        return Unit.INSTANCE;
    }

    public InterviewContractCallback(JobAiInterviewViewModel jobAiInterviewViewModel, int mode) {
        this.mode = mode;
        this.viewModel = jobAiInterviewViewModel;
    }
}
