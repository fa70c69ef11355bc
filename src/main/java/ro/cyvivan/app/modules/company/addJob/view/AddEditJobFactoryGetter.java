/*
 * Wraps the activity's default view model provider factory as a Kotlin no-argument function,
 * fetching it anew from the activity at each invoke.
 */
package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.jvm.functions.Function0;

public final class AddEditJobFactoryGetter implements Function0 {
    public final AddEditJobActivity activity;

    public AddEditJobFactoryGetter(AddEditJobActivity addEditJobActivity) {
        this.activity = addEditJobActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
