/*
 * Hands out the activity's default view model provider factory through a Kotlin no-argument
 * function, reading it from the activity captured at construction on every invoke.
 */
package ro.cyvivan.app.modules.company.addJob.view;

import kotlin.jvm.functions.Function0;

public final class ActivationServiceFactoryGetter implements Function0 {
    public final ActivationServiceListsActivity activity;

    public ActivationServiceFactoryGetter(ActivationServiceListsActivity activationServiceListsActivity) {
        this.activity = activationServiceListsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
