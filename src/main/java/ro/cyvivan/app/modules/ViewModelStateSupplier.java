/*
 * Lazy supplier for an activity's view model plumbing: ids 0 and 2 return its ViewModelStore, and
 * id 1 and every other id return its default creation extras.
 */
package ro.cyvivan.app.modules;

import kotlin.jvm.functions.Function0;

public final class ViewModelStateSupplier implements Function0 {
    public final int $id;
    public final BaseNavActivity $owner;

    public ViewModelStateSupplier(BaseNavActivity baseNavActivity, int id) {
        this.$id = id;
        this.$owner = baseNavActivity;
    }

    @Override
    public final Object invoke() {
        // The activity is read at each call, so the result reflects its state when invoke runs.
        switch (this.$id) {
            case 0:
                return this.$owner.getViewModelStore();
            case 1:
                return this.$owner.getDefaultViewModelCreationExtras();
            case 2:
                return this.$owner.getViewModelStore();
            default:
                return this.$owner.getDefaultViewModelCreationExtras();
        }
    }
}
