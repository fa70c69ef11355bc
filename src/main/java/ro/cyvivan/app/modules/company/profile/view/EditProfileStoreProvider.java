/*
 * Gives the edit-profile activity's ViewModelStore for mode 0 and its default view-model creation
 * extras for every other mode, through a single zero-argument function.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.jvm.functions.Function0;

public final class EditProfileStoreProvider implements Function0 {
    public final int mode;
    public final EditProfileActivity activity;

    public EditProfileStoreProvider(EditProfileActivity editProfileActivity, int mode) {
        this.mode = mode;
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
