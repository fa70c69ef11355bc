/*
 * Returns the default view model provider factory of any AppCompatActivity given at construction,
 * behind a Kotlin no-argument function that rereads it on each invoke.
 */
package ro.cyvivan.app.modules.company.billingInfo.view;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class BillingInfoFactoryGetter implements Function0 {
    public final AppCompatActivity activity;

    public BillingInfoFactoryGetter(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
