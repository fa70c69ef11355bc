package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction;

/**
 * Sends LEAVE to the view model when mode is 0 and CONTINUE for any other mode.
 */
public final class InterviewContractCallback implements Function0 {

    // Selects which action this callback sends to the view model.
    public final int mode;
    public final JobAiInterviewViewModel viewModel;

    @Override
    public Object invoke() {
        int r0 = this.mode;
        if (r0 == 0) {
            viewModel.handleIntent(InterviewAction.LEAVE);
            return Unit.INSTANCE;
        }
        org.hamcrest.g logger = timber.log.a.a;
        Object[] args = new Object[0];
        org.hamcrest.g.j(args);
        this.viewModel.handleIntent(InterviewAction.CONTINUE);
        return Unit.INSTANCE;
    }

    public InterviewContractCallback(JobAiInterviewViewModel jobAiInterviewViewModel, int i) {
        this.mode = i;
        this.viewModel = jobAiInterviewViewModel;
    }
}
