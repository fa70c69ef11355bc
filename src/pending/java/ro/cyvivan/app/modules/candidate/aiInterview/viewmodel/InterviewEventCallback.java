/*
 * Adapts an AiInterviewViewModel to a no-argument Kotlin callback: each call to invoke forwards
 * one fixed action to processIntent, chosen by the kind given at construction.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewAction;

public final class InterviewEventCallback implements Function0<Object> {
    /**
     * Kind 0 sends PRIMARY_EVENT. Any other value sends SECONDARY_EVENT.
     */
    public final int kind;

    public final AiInterviewViewModel viewModel;

    public InterviewEventCallback(AiInterviewViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        
    }

    @Override
    public Object invoke() {
        // Because kind is final, one instance sends the same action on every call; for example,
        // kind 1, like kind -5, always sends SECONDARY_EVENT.
        switch(this.kind) {
            case 0:
            {
                this.viewModel.processIntent(AiInterviewAction.PRIMARY_EVENT);
                // Unit is returned because Function0 must produce a value.
                return Unit.INSTANCE;
            }
            default: {
                // Only this branch logs, with an empty argument array, before dispatching.
                org.hamcrest.TimberLog.d(new Object[0]);
                this.viewModel.processIntent(AiInterviewAction.SECONDARY_EVENT);
                return Unit.INSTANCE;
            }
        }
    }
}
