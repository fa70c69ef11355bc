/*
 * Supplies the employer-selection activity's default ViewModel provider factory, fetched from the
 * activity each time this zero-argument function is invoked.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.jvm.functions.Function0;

public final class EmployerSelectionFactoryGetter implements Function0 {
    public final EmployerSelectionActivity activity;

    public EmployerSelectionFactoryGetter(EmployerSelectionActivity employerSelectionActivity) {
        this.activity = employerSelectionActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
