/*
 * Runs one of two JobDetailView actions when invoked. With kind 0, it opens the options menu using
 * the binding's optionsAnchor and optionsButton. Any other kind navigates back. Each call returns
 * Unit.
 */
package ro.cyvivan.app.modules.common.jobDetail.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JobDetailRunnable implements Function0 {
    public final int kind;
    public final JobDetailView activity;

    public JobDetailRunnable(JobDetailView jobDetailView, int i) {
        this.kind = i;
        this.activity = jobDetailView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                JobDetailView jobDetailView = this.activity;
                jobDetailView.showOptionsMenu(jobDetailView.getBinding().optionsAnchor, jobDetailView.getBinding().optionsButton);
                return Unit.INSTANCE;
            default:
                this.activity.navigateBack();
                return Unit.INSTANCE;
        }
    }
}
