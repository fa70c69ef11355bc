/*
 * Returns the edit-profile activity's default ViewModel provider factory on each invocation,
 * serving as the factory source for a zero-argument view-model lookup.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.jvm.functions.Function0;

public final class EditProfileFactoryGetter implements Function0 {
    public final EditProfileActivity activity;

    public EditProfileFactoryGetter(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
