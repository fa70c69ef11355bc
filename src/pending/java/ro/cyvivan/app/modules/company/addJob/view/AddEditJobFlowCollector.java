package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Kind 0 forwards the flag to the prefilled mode; other kinds refresh the FAB only when the flag is set.
public final class AddEditJobFlowCollector implements FlowCollector {
    public final int kind;
    public final AddEditJobActivity activity;

    public AddEditJobFlowCollector(AddEditJobActivity addEditJobActivity, int i) {
        this.kind = i;
        this.activity = addEditJobActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        if (i != 0) {
            // A false value is dropped, so the FAB is refreshed only on true; unboxing a null
            // throws NullPointerException.
            if (!((Boolean) obj).booleanValue()) {
                return Unit.INSTANCE;
            }
            this.activity.updateFabVisibility();
            return Unit.INSTANCE;
        }
        // Unlike the other kinds, both true and false reach the activity here.
        this.activity.setPrefilledMode(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
