/*
 * Turns each resume-list side effect from a flow into a snackbar event, as one shared stateless
 * collector. A ShowMessage sends its own message with no action. A ResumeListNoSideEffect sends
 * the fixed success string resource. Any other effect type throws NoWhenBranchMatchedException, so
 * a new ResumeListSideEffect subtype needs its own branch here.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.compose.util.SnackbarController;
import ro.cyvivan.app.components.compose.util.SnackbarEvent;
import ro.cyvivan.app.components.compose.util.UiText;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ResumeListNoSideEffect;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ResumeListSideEffect;
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ShowMessage;

public final class ResumeSideEffectCollector implements FlowCollector {
    public static final ResumeSideEffectCollector INSTANCE;
    static {
        INSTANCE = new ResumeSideEffectCollector();
    }
    @Override
    public final Object emit(final Object effectArg, final Continuation continuation) {
        final ResumeListSideEffect resumeListSideEffect = (ResumeListSideEffect)effectArg;
        if (resumeListSideEffect instanceof ShowMessage) {
            final Object sent = SnackbarController.INSTANCE.sendEvent(new SnackbarEvent(((ShowMessage)resumeListSideEffect).getMessage(), null), continuation);
            // When sendEvent suspends, its COROUTINE_SUSPENDED marker must be returned as it is so
            // the coroutine resumes this collector later. Otherwise the send has already finished
            // and Unit is returned.
            if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return sent;
            }
            return Unit.INSTANCE;
        }
        if (resumeListSideEffect instanceof ResumeListNoSideEffect) {
            // This effect still produces a snackbar: the success message, built from a string
            // resource so it is resolved at display time.
            final Object sent = SnackbarController.INSTANCE.sendEvent(new SnackbarEvent(new UiText.StringResource(R.string.msg_succes), null), continuation);
            if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return sent;
            }
            return Unit.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }
}
