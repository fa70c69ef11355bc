/*
 * Supplies the full-page gallery activity's default ViewModel provider factory, reading it from
 * the activity on every invocation.
 */
package ro.cyvivan.app.modules.company.profile.view;

import kotlin.jvm.functions.Function0;

public final class FullpageGalleryFactoryGetter implements Function0 {
    public final FullpageGalleryActivity activity;

    public FullpageGalleryFactoryGetter(FullpageGalleryActivity fullpageGalleryActivity) {
        this.activity = fullpageGalleryActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
