/*
 * Exposes one JobVideoInterviewActivity lookup as a no-argument function. The activity is read
 * only when the function is invoked, so the value comes from the activity at call time. The
 * variant fixed at construction picks the lookup.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class VideoInterviewStoreProvider implements Function0 {
    public final int variant;
    public final JobVideoInterviewActivity activity;

    /**
     * Stores the activity itself, so the value is looked up on each invoke and not captured here.
     */
    public VideoInterviewStoreProvider(JobVideoInterviewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    // Variant 0 supplies the view model store, any other the default creation extras.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
