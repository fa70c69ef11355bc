/*
 * Returns DataPrivacyActivity's default ViewModelProvider factory each time it is invoked, read
 * from the activity at call time.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class DataPrivacyFactoryProvider implements Function0 {
    public final /* synthetic */ DataPrivacyActivity activity;

    public DataPrivacyFactoryProvider(DataPrivacyActivity dataPrivacyActivity) {
        this.activity = dataPrivacyActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
