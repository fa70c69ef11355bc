/*
 * Supplies one of two DataPrivacyActivity values on demand, chosen by the kind fixed at
 * construction. Kind 0 returns the ViewModelStore and any other kind returns the default
 * CreationExtras.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class DataPrivacyStoreProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ DataPrivacyActivity activity;

    public /* synthetic */ DataPrivacyStoreProvider(DataPrivacyActivity dataPrivacyActivity, int kind) {
        this.kind = kind;
        this.activity = dataPrivacyActivity;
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
