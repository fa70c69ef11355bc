/*
 * Returns the activity's view model store for kind 0 and its default creation extras for any other
 * kind, reading the activity on each invocation.
 */
package ro.cyvivan.app.modules.common.phoneDialog.view;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class PhoneDialogStoreProvider implements Function0 {
    // 0 provides the view model store, anything else the creation extras.
    public final int kind;
    /**
     * Stored as ComponentActivity, which declares both getters, while the constructor takes an
     * AppCompatActivity.
     */
    public final ComponentActivity activity;

    public PhoneDialogStoreProvider(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
