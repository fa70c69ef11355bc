/*
 * Supplies the host activity's default view model provider factory on demand, reading it from the
 * activity at each invoke call.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

import kotlin.jvm.functions.Function0;

public final class JobListFactoryProvider implements Function0 {
    public final BaseJobListActivity host;

    public JobListFactoryProvider(BaseJobListActivity host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return this.host.getDefaultViewModelProviderFactory();
    }
}
