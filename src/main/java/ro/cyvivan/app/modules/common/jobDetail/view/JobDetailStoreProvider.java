/*
 * Yields JobDetailView's ViewModelStore when kind is 0, and its default ViewModel creation extras
 * for every other kind. Both are read from the view on every call.
 */
package ro.cyvivan.app.modules.common.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class JobDetailStoreProvider implements Function0 {
    public final int kind;
    public final JobDetailView activity;

    public JobDetailStoreProvider(JobDetailView jobDetailView, int kind) {
        this.kind = kind;
        this.activity = jobDetailView;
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
