/*
 * Supplies the employer profile viewing activity's default ViewModel provider factory, fetched
 * from the activity each time this zero-argument function is invoked.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.jvm.functions.Function0;

public final class ViewEmployerProfileFactoryGetter implements Function0 {
    public final ViewEmployerProfileActivity activity;

    public ViewEmployerProfileFactoryGetter(ViewEmployerProfileActivity viewEmployerProfileActivity) {
        this.activity = viewEmployerProfileActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
