/*
 * Gives the job detail screen one-time injection: the first inject call reads the data store
 * manager from the generated component's singleton provider and stores it on the candidate
 * activity.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view;

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.ViewModelMapModule;
import ro.cyvivan.app.modules.common.jobDetail.view.JobDetailView;

public abstract class CandidateJobDetailBase extends JobDetailView {
    public boolean injected;

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops.
        if (this.injected) {
            return;
        }
        this.injected = true;
        JobDetailComponent component = (JobDetailComponent) generatedComponent();
        ((CandidateJobDetailActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) component).singletonCImpl.dataStoreManagerProvider.get();
    }
}
