package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.jvm.functions.Function0;

// Kind 0 yields the view model store, any other kind the default creation extras.
public final class AddEditJobStoreGetter implements Function0 {
    public final int kind;
    public final AddEditJobActivity activity;

    public AddEditJobStoreGetter(AddEditJobActivity addEditJobActivity, int kind) {
        this.kind = kind;
        this.activity = addEditJobActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 yields the store; any other value, including negatives, yields the extras
        // and never fails.
        if (this.kind != 0) {
            return this.activity.getDefaultViewModelCreationExtras();
        }
        return this.activity.getViewModelStore();
    }
}
