/*
 * Lazily supplies either the host activity's view model store or its default creation extras,
 * chosen by the variant fixed at construction and read from the activity at each call.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class JobListStoreOrExtras implements Function0 {
    // 0 supplies the view model store, anything else the creation extras
    public final int variant;
    public final BaseJobListActivity host;

    public JobListStoreOrExtras(BaseJobListActivity baseJobListActivity, int variant) {
        this.variant = variant;
        this.host = baseJobListActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.host.getViewModelStore();
            // Every variant other than 0, negative values included, lands here.
            default:
                return this.host.getDefaultViewModelCreationExtras();
        }
    }
}
