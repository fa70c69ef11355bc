package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

/**
 * Returns the likes activity's default ViewModelProvider factory on each call, for code expecting
 * a factory-producing no-argument lambda.
 */
public final class LikesListFactoryProvider implements Function0 {
    public final LikesListActivity activity;
    public LikesListFactoryProvider(final LikesListActivity likesListActivity) {
        this.activity = likesListActivity;
    }
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
