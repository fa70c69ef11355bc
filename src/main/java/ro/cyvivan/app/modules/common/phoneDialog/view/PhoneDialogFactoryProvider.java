/*
 * Returns the default view model provider factory of the activity given at construction, read
 * fresh on every call.
 */
package ro.cyvivan.app.modules.common.phoneDialog.view;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class PhoneDialogFactoryProvider implements Function0 {
    /**
     * Typed as ComponentActivity, which declares the factory getter, though the constructor
     * accepts only an AppCompatActivity.
     */
    public final ComponentActivity activity;

    public PhoneDialogFactoryProvider(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
