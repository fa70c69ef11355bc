/*
 * Supplies the job detail activity's default ViewModel provider factory on demand. Each invoke
 * asks the activity again, so nothing is cached here.
 */
package ro.cyvivan.app.modules.company.jobDetail.view;

import kotlin.jvm.functions.Function0;

public final class EmployerJobDetailFactoryProvider implements Function0 {
    public final EmployerJobDetailActivity activity;

    public EmployerJobDetailFactoryProvider(EmployerJobDetailActivity employerJobDetailActivity) {
        this.activity = employerJobDetailActivity;
    }

    @Override
    public final Object invoke() {
        EmployerJobDetailActivity employerJobDetailActivity = this.activity;
        return employerJobDetailActivity.getDefaultViewModelProviderFactory();
    }
}
