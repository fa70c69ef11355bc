/*
 * Zero-argument callback returning the auth activity's view-model store or its default creation
 * extras, by the index fixed at construction.
 */
package ro.cyvivan.app.modules.common.auth.view;

import kotlin.jvm.functions.Function0;

public final class AuthStoreFunction implements Function0 {

    public final int index;

    public final AuthActivity activity;

    public AuthStoreFunction(AuthActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields the store; all other values yield the creation extras.
        switch (index) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
