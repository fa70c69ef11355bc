/*
 * Lazily supplies the similar-jobs activity's view model store for variant 0 and its default
 * creation extras for any other variant, reading the activity on each call.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SimilarJobsStoreOrExtras implements Function0 {
    // 0 supplies the view model store, anything else the creation extras
    public final int variant;
    public final SimilarJobsActivity activity;

    public SimilarJobsStoreOrExtras(SimilarJobsActivity similarJobsActivity, int variant) {
        this.variant = variant;
        this.activity = similarJobsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.activity.getViewModelStore();
            // Negative variants and values above 0 both land here and get the extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
