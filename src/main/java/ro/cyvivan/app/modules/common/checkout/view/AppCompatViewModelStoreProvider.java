/*
 * Returns either the activity's view model store or its default creation extras, chosen by the
 * kind fixed at construction. Together with a factory function, these are what a ViewModelProvider
 * needs to look up a view model for the activity.
 */
package ro.cyvivan.app.modules.common.checkout.view;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class AppCompatViewModelStoreProvider implements Function0 {
    public final int kind;
    public final AppCompatActivity activity;

    public AppCompatViewModelStoreProvider(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    // Even kinds supply the view model store, odd kinds the creation extras.
    @Override
    public final Object invoke() {
        // Kind 6 is the last explicit store case. Any kind above 6 or below 0, such as 8 or -1,
        // falls to the default branch and gets creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            case 3:
                return this.activity.getDefaultViewModelCreationExtras();
            case 4:
                return this.activity.getViewModelStore();
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
