/*
 * Exposes the JobVideoInterviewActivity's default view model provider factory as a no-argument
 * function and fetches it from the activity on every invoke.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class VideoInterviewViewModelFactoryProvider implements Function0 {
    public final JobVideoInterviewActivity activity;

    /**
     * Keeps the activity itself rather than its factory, so each invoke asks the activity again.
     */
    public VideoInterviewViewModelFactoryProvider(JobVideoInterviewActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
