package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper;

/**
 * Mode 0 builds a new filter helper over the activity's data store on every call. Any other mode
 * acts as the back action and returns Unit.
 */
public final class ResumeFilterHelperFactory implements Function0 {
    public final int mode;
    public final BaseResumeListActivity component;
    public ResumeFilterHelperFactory(final BaseResumeListActivity baseResumeListActivity, final int mode) {
        this.mode = mode;
        this.component = baseResumeListActivity;
    }
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new ResumeFilterHelper(this.component.dataStoreManager);
            default:
                this.component.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
