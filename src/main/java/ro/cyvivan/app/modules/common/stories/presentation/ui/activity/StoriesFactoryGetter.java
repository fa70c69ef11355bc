/*
 * Hands out the stories activity's default view-model factory as a Kotlin function, reading it
 * each time invoke runs rather than when the getter is built.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class StoriesFactoryGetter implements Function0 {
    public StoriesFactoryGetter(StoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public final StoriesActivity activity;
}
