/*
 * Boolean callback for the stories view model, with behaviour chosen by the kind fixed at
 * construction. Kind 0 triggers a refresh only when the value is true. Any other kind stores the
 * value in a copy of the UI state. The second branch updates the view model's state flow with a
 * compare-and-set loop, so a concurrent writer's update is not silently lost.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import ro.cyvivan.app.modules.common.stories.data.source.StoriesStateHolder;
import ro.cyvivan.app.modules.common.stories.presentation.ui.state.StoriesUiState;
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel;

public final class StoriesStateUpdater implements Function1 {
    public StoriesStateUpdater(StoriesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue;
        switch (kind) {

            case 0:

                // The cast throws ClassCastException for any non-Boolean argument, and a null
                // argument throws NullPointerException on unboxing.
                booleanValue = ((Boolean) obj).booleanValue();

                if (booleanValue) {

                    // False is ignored, so refresh is only ever called from here with true.
                    viewModel.refresh(booleanValue);
                }
                return Unit.INSTANCE;
            default:

                booleanValue = ((Boolean) obj).booleanValue();

                MutableStateFlow stateFlow = viewModel.uiState;

                Object value;
                StoriesUiState state;

                // Atomically replace the UI state with a copy carrying the new flag.
                do {
                    // The value is read fresh on every pass so that each retry builds its copy
                    // from the latest state.
                    value = stateFlow.getValue();
                    state = (StoriesUiState) value;

                } while (!stateFlow.compareAndSet(value, state.stories.isEmpty()

                        ? StoriesUiState.copy(state, null, booleanValue, false, false, 0, false, 121)
                        : StoriesUiState.copy(state, null, booleanValue, false, false, 0, false, 121)));

                MutableStateFlow storiesList = StoriesStateHolder.storiesList;

                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final StoriesViewModel viewModel;
}
