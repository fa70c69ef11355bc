package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.jvm.functions.Function0;

// Kind 0 yields the view model store, any other kind the default creation extras.
public final class AddJobDescriptionStoreGetter implements Function0 {
    public final int kind;
    public final AddJobDescriptionActivity activity;

    public AddJobDescriptionStoreGetter(AddJobDescriptionActivity addJobDescriptionActivity, int kind) {
        this.kind = kind;
        this.activity = addJobDescriptionActivity;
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
