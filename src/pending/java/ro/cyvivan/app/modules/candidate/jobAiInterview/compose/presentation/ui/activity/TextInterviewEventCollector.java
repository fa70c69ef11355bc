/*
 * Receives each value a flow emits. emit never returns normally: it throws
 * NoWhenBranchMatchedException for a null value and ClassCastException for any other, so
 * collection ends at the first emission.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextInterviewEventCollector implements FlowCollector {
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        if (obj == null) {
            throw new NoWhenBranchMatchedException();
        }
        throw new ClassCastException();
    }
}
