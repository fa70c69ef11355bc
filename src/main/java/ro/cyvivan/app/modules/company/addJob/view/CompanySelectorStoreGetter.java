package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.jvm.functions.Function0;

// Kind 0 yields the view model store, any other kind the default creation extras.
public final class CompanySelectorStoreGetter implements Function0 {
    public final int kind;
    public final CompanySelectorActivity activity;

    public CompanySelectorStoreGetter(CompanySelectorActivity companySelectorActivity, int kind) {
        this.kind = kind;
        this.activity = companySelectorActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 yields the store; any other value, negatives included, yields the extras and
        // never fails.
        if (this.kind != 0) {
            return this.activity.getDefaultViewModelCreationExtras();
        }
        return this.activity.getViewModelStore();
    }
}
