/*
 * Sets up injection for the two CV view screens that share this base, choosing between them by
 * kind. The constructor registers a ContextAvailableCallback for the matching subclass.
 * injectMembers, which acts only once per instance, casts the generated component to
 * ViewModelMapModule to reach the app component and fill dataStoreManager. The employer path also
 * resolves the CV view helper binding.
 */
package ro.cyvivan.app.modules.candidate.cvView.view;

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.AppComponent;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.ContextAvailableCallback;
import ro.cyvivan.app.modules.ViewModelMapModule;
import ro.cyvivan.app.modules.common.cvView.view.BaseCvViewActivity;
import ro.cyvivan.app.modules.company.cvView.view.CvViewListener;
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity;

/**
 * Shared base of the candidate's own and the employer CV view screens; {@code kind} 1
 * selects the employer screen, otherwise the candidate's own one is set up and injected.
 */
public abstract class CvViewInjectingActivity extends BaseCvViewActivity {
    /**
     * Fixed at construction; both the constructor and injectMembers read it to pick the subclass
     * path.
     */
    public final int kind;

    /**
     * Set to true on the first injectMembers call, before anything is resolved, so later calls do
     * nothing.
     */
    public boolean injected;

    public CvViewInjectingActivity(int kind) {
        switch(kind) {
            default:
            {
                this.kind = kind;
                this.injected = false;
                // The cast throws ClassCastException unless this object is an OwnCvViewActivity;
                // the callback gets code 1.
                this.addOnContextAvailableListener(new ContextAvailableCallback((OwnCvViewActivity) this, 1));
                return;
            }
            case 1: {
                this.kind = kind;
                this.injected = false;
                // Likewise requires an EmployerCvViewActivity; its callback gets code 14.
                this.addOnContextAvailableListener(new ContextAvailableCallback((EmployerCvViewActivity) this, 14));
                return;
            }
        }
    }

    @Override
    public final void injectMembers() {
        switch(this.kind) {
            case 0:
            {
                if(!this.injected) {
                    this.injected = true;
                    // Requires the generated component to be a ViewModelMapModule, whose app
                    // component holds the data store provider.
                    CvViewEntryPoint entryPoint = (CvViewEntryPoint) this.generatedComponent();
                    ((OwnCvViewActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) entryPoint).singletonCImpl.dataStoreManagerProvider.get();
                }

                return;
            }
            default: {
                if(!this.injected) {
                    this.injected = true;
                    // Reaches the app component the same way as the own-CV path, through the cast
                    // to ViewModelMapModule.
                    CvViewListener entryPoint = (CvViewListener) this.generatedComponent();
                    BaseNavActivity activity = (EmployerCvViewActivity) this;
                    AppComponent appComponent = ((ViewModelMapModule) entryPoint).singletonCImpl;
                    activity.dataStoreManager = (DataStoreManager) appComponent.dataStoreManagerProvider.get();
                    // The helper binding is resolved here; its instance is not kept.
                    appComponent.cvViewHelperProvider.get();
                }
            }
        }
    }
}
