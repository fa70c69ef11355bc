/*
 * Gives FreshJobsActivity its DataStoreManager, taken from the singleton component's provider
 * inside the generated component. The code casts this to FreshJobsActivity, so the concrete
 * instance must be one.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.ActivityComponentImpl;

public abstract class InjectableFreshJobsActivity extends BaseJobListActivity {
  public boolean injected4;

  // Injects the data store manager only on the first call.
  @Override
  public final void injectOnce() {
    if (!this.injected4) {
      // The flag is set before the lookup, so a repeated call during injection returns early; if
      // the lookup throws, the flag stays true and no retry happens.
      this.injected4 = true;
      FreshJobsActivityComponent component = (FreshJobsActivityComponent) generatedComponent();
      ((FreshJobsActivity) this).dataStoreManager =
          (DataStoreManager) ((ActivityComponentImpl) component).singletonComponent.dataStoreManagerProvider.get();
    }
  }
}
