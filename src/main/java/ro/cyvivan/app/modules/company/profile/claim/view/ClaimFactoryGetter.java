/*
 * Supplies the default ViewModel provider factory of whatever AppCompatActivity it was built with.
 * Unlike the other getters here, it is not tied to one screen type.
 */
package ro.cyvivan.app.modules.company.profile.claim.view;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ClaimFactoryGetter implements Function0 {
    public final AppCompatActivity activity;

    public ClaimFactoryGetter(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
