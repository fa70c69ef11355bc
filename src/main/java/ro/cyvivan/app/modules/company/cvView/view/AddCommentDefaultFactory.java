/*
 * Adapts an AddCommentActivity to a Kotlin Function0 that returns the activity's default
 * ViewModelProvider.Factory on each call, so view model lookup fetches the factory only when
 * needed.
 */
package ro.cyvivan.app.modules.company.cvView.view;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class AddCommentDefaultFactory implements Function0<ViewModelProvider.Factory> {
    public final AddCommentActivity activity;

    public AddCommentDefaultFactory(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
