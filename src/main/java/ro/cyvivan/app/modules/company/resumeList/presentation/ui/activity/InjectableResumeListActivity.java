/*
 * Base for the four resume-list activities, which share one injection routine chosen by a variant
 * number each subclass passes up. The constructor registers a context-available callback for the
 * matching subclass. Later, inject pulls dependencies from the generated component and assigns the
 * DataStoreManager to the activity. The variant must match the runtime subclass, because both
 * methods cast this to the class the variant names, and a mismatch throws ClassCastException.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.AppComponent;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.ContextAvailableCallback;
import ro.cyvivan.app.modules.ViewModelMapModule;
import ro.cyvivan.app.modules.company.cvView.helper.CvViewHelper;

public abstract class InjectableResumeListActivity extends BaseResumeListActivity {
    /**
     * 0 is applicants, 1 likes, 2 suggested and 3 talent. The constructor treats any value outside
     * 1 to 3 as applicants, while inject treats any value outside 0 to 2 as talent.
     */
    public final int variant;
    /**
     * Guards inject so its work runs at most once per instance, even when the callback fires
     * again.
     */
    public boolean injected;

    /**
     * The listener is added during construction, before any context exists, so injection runs once
     * the activity's context becomes available.
     */
    public InjectableResumeListActivity(final int variant) {
        super();
        this.variant = variant;
        this.injected = false;
        // Each concrete list activity registers its own injection callback
        switch (variant) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableCallback((LikesListActivity) this, 18));
                return;
            case 2:
                addOnContextAvailableListener(new ContextAvailableCallback((SuggestedListActivity) this, 19));
                return;
            case 3:
                addOnContextAvailableListener(new ContextAvailableCallback((TalentListActivity) this, 20));
                return;
            default:
                addOnContextAvailableListener(new ContextAvailableCallback((ApplicantListActivity) this, 16));
                return;
        }
    }

    @Override
    public final void inject() {
        // The switch reads the variant stored by the constructor, so injection follows the same
        // number that chose the callback.
        switch (this.variant) {
            case 0:
                // The flag is set before the component is resolved, so if a lookup throws, a later
                // call does not retry.
                if (!this.injected) {
                    this.injected = true;
                    // The object from generatedComponent() is cast both to the per-screen
                    // interface and to ViewModelMapModule, so it must implement both.
                    ApplicantListComponent applicantListComponent = (ApplicantListComponent) generatedComponent();
                    BaseNavActivity activity = (ApplicantListActivity) this;
                    AppComponent appComponent = ((ViewModelMapModule) applicantListComponent).singletonCImpl;
                    // dataStoreManager is the only value this block assigns to the activity.
                    activity.dataStoreManager = (DataStoreManager) appComponent.dataStoreManagerProvider.get();
                    appComponent.createBiaHelper();
                    CvViewHelper cvViewHelper = (CvViewHelper) appComponent.cvViewHelperProvider.get();
                }
                return;
            // Likes list: the same steps as variant 0, resolved through a ListActivityMarker
            // component.
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ListActivityMarker likesListComponent = (ListActivityMarker) generatedComponent();
                    BaseNavActivity activity = (LikesListActivity) this;
                    AppComponent appComponent = ((ViewModelMapModule) likesListComponent).singletonCImpl;
                    activity.dataStoreManager = (DataStoreManager) appComponent.dataStoreManagerProvider.get();
                    appComponent.createBiaHelper();
                    CvViewHelper cvViewHelper = (CvViewHelper) appComponent.cvViewHelperProvider.get();
                }
                return;
            // Suggested list: the same steps, resolved through a SuggestedListMarker component.
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    SuggestedListMarker suggestedListComponent = (SuggestedListMarker) generatedComponent();
                    BaseNavActivity activity = (SuggestedListActivity) this;
                    AppComponent appComponent = ((ViewModelMapModule) suggestedListComponent).singletonCImpl;
                    activity.dataStoreManager = (DataStoreManager) appComponent.dataStoreManagerProvider.get();
                    appComponent.createBiaHelper();
                    CvViewHelper cvViewHelper = (CvViewHelper) appComponent.cvViewHelperProvider.get();
                }
                return;
            // Talent list, also reached by any variant above 2: the same steps through a
            // TalentListComponent.
            default:
                if (!this.injected) {
                    this.injected = true;
                    TalentListComponent talentListComponent = (TalentListComponent) generatedComponent();
                    BaseNavActivity activity = (TalentListActivity) this;
                    AppComponent appComponent = ((ViewModelMapModule) talentListComponent).singletonCImpl;
                    activity.dataStoreManager = (DataStoreManager) appComponent.dataStoreManagerProvider.get();
                    appComponent.createBiaHelper();
                    CvViewHelper cvViewHelper = (CvViewHelper) appComponent.cvViewHelperProvider.get();
                }
                return;
        }
    }
}
