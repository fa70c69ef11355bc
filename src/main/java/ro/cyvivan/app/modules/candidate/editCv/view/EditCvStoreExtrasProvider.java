/*
 * Supplies EditCvActivity's ViewModel inputs on demand, with the mode fixed at construction
 * choosing between the activity's ViewModelStore and its default creation extras. Each instance
 * returns one of the two on every invoke, read from the activity at that moment.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import kotlin.jvm.functions.Function0;

public final class EditCvStoreExtrasProvider implements Function0 {
    public final int mode;
    public final EditCvActivity activity;

    public EditCvStoreExtrasProvider(EditCvActivity editCvActivity, int mode) {
        this.mode = mode;
        this.activity = editCvActivity;
    }

    @Override
    public final Object invoke() {
        EditCvActivity editCvActivity = this.activity;
        // Even modes 0 to 8 return the store and odd modes return the extras. For example, mode 5
        // gives the extras and mode 6 the store. Any value above 8 or below 0 falls to the default
        // and gives the extras.
        switch (this.mode) {
            case 0:
                return editCvActivity.getViewModelStore();
            case 1:
                return editCvActivity.getDefaultViewModelCreationExtras();
            case 2:
                return editCvActivity.getViewModelStore();
            case 3:
                return editCvActivity.getDefaultViewModelCreationExtras();
            case 4:
                return editCvActivity.getViewModelStore();
            case 5:
                return editCvActivity.getDefaultViewModelCreationExtras();
            case 6:
                return editCvActivity.getViewModelStore();
            case 7:
                return editCvActivity.getDefaultViewModelCreationExtras();
            case 8:
                return editCvActivity.getViewModelStore();
            default:
                return editCvActivity.getDefaultViewModelCreationExtras();
        }
    }
}
