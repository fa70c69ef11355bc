/*
 * Returns JobDetailView's default ViewModelProvider factory, asked of the view on each invoke
 * call.
 */
package ro.cyvivan.app.modules.common.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class JobDetailFactoryProvider implements Function0 {
    public final JobDetailView activity;

    public JobDetailFactoryProvider(JobDetailView jobDetailView) {
        this.activity = jobDetailView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
