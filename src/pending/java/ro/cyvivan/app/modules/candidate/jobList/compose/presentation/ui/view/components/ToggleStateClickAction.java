/*
 * Runs one of three click handlers over a shared MutableState and a callback. Variant 0 flips a
 * Boolean and reports the new value, variant 1 sends an open-filter action and sets the state to
 * true, and any other value clears the state and sends a keyword-changed action.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.KeywordChangedAction;
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MyJobsOpenFilterAction;

public final class ToggleStateClickAction implements Function0 {
    // Selects which click handler this instance runs
    public final int variant;
    public final Function1 onSelected;
    public final MutableState state;

    public ToggleStateClickAction(int i, MutableState mutableState, Function1 function1) {
        this.variant = i;
        this.onSelected = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    MutableState state = this.state;
                    // The state must already hold a non-null Boolean, since the value is unboxed
                    // here. It is read back after the write, so the callback gets the toggled
                    // value: a state of false becomes true and true is passed on.
                    state.setValue(!(Boolean) state.getValue());
                    Boolean value = (Boolean) state.getValue();
                    this.onSelected.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.onSelected.invoke(MyJobsOpenFilterAction.INSTANCE);
                    this.state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.state.setValue(Boolean.FALSE);
                    this.onSelected.invoke(KeywordChangedAction.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
