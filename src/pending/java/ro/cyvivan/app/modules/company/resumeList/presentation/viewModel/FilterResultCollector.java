/*
 * Collects flow values for the resume list view model in one of two modes, chosen by the kind
 * given at construction. Kind 0 writes a received result list and filter into uiState. Any other
 * kind resets the results and ignores the value.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.modules.company.resumeList.presentation.ui.state.ResumeListUiState;

public final class FilterResultCollector implements FlowCollector {
    public final int kind;
    public final BaseResumeListViewModel viewModel;

    public FilterResultCollector(BaseResumeListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        switch (kind) {
            case 0:
                // Kind 0 expects a Pair whose first item is a List and whose second is a CvFilter;
                // anything else throws ClassCastException.
                Pair pair = (Pair) item;
                List list = (List) pair.component1();
                ro.cyvivan.app.entity.company.CvFilter cvFilter = (ro.cyvivan.app.entity.company.CvFilter) pair.component2();
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                // Mask 943 keeps every state field except the list and the filter.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    ResumeListUiState copy = ResumeListUiState.copy((ResumeListUiState) value, false, false, false, false, list, 0, cvFilter, null, null, null, 943);
                    // If another writer changed the state after getValue, compareAndSet fails and
                    // the loop rebuilds the copy from the newer value, so that change is kept.
                    if (mutableStateFlow.compareAndSet(value, copy)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                this.viewModel.resetResults(false);
                return Unit.INSTANCE;
        }
    }
}
