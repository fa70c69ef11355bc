/*
 * Hands back the activity's default ViewModelProvider.Factory on every call, reading it from the
 * activity only when invoked.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class BulkApplyActivityFactoryProvider implements Function0 {

  public final BulkApplyActivity activity;

  public BulkApplyActivityFactoryProvider(BulkApplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return this.activity.getDefaultViewModelProviderFactory();
  }
}
