/*
 * Base activity that uses injectorId to pick a concrete subclass. At construction it registers a
 * context-available callback for that subclass, and later it fills the subclass's injected fields
 * from the singleton component. The constructor casts this to the subclass named by the id, so
 * each subclass must pass its own id or construction throws ClassCastException. injectOnce casts
 * generatedComponent to the id's entry type, then to ViewModelMapModule to reach singletonCImpl,
 * and reads the providers from there. injected2 turns every call after the first into a no-op.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

// The remainder of ActivityInjectionBase (src/main/java), the whole first-commit file: the bases of
// BiaChatActivity (1), StoriesActivity (2) and ViewEmployerProfileActivity (3) wait here; the
// built ones stand on BaseNavActivity, and AiInterviewVideoListActivity's (0) is built there.

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.ContextAvailableCallback;
import ro.cyvivan.app.modules.SingletonCImpl;
import ro.cyvivan.app.modules.ViewModelMapModule;
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity;
import ro.cyvivan.app.modules.common.bia.view.BiaChatCallback;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesEntryPoint;
import ro.cyvivan.app.modules.company.profile.view.EmployerProfileCallbacks;
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity;

public abstract class ActivityInjectionBase extends BaseNavActivity {
    public final int injectorId;
    /**
     * The flag is set to true before the component lookup. If a lookup or cast throws, later calls
     * do not retry the injection.
     */
    public boolean injected2;

    /**
     * BaseNavActivity's constructor runs before the id is stored and the callback is registered.
     */
    public ActivityInjectionBase(int injectorId) {
        super();
        this.injectorId = injectorId;
        this.injected2 = false;
        // Ids 1, 2 and 3 register callbacks for BiaChatActivity, StoriesActivity and
        // ViewEmployerProfileActivity. Any other id, 0 included, registers one for
        // AiInterviewVideoListActivity.
        switch (injectorId) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableCallback((BiaChatActivity) this, 10));
                break;
            case 2:
                addOnContextAvailableListener(new ContextAvailableCallback((StoriesActivity) this, 13));
                break;
            case 3:
                addOnContextAvailableListener(new ContextAvailableCallback((ViewEmployerProfileActivity) this, 15));
                break;
            default:
                addOnContextAvailableListener(new ContextAvailableCallback((AiInterviewVideoListActivity) this, 2));
                break;
        }
    }

    // Injects the dependencies of the concrete activity, only on the first call.
    @Override
    public final void injectOnce() {
        // Ids 0, 1 and 2 have their own branches here, and id 3 reaches the default branch. Every
        // branch sets dataStoreManager from dataStoreManagerProvider.
        switch (injectorId) {
            case 0:
                if (!injected2) {
                    injected2 = true;
                    // Both casts of the component must hold, first to EditCvItem and then to
                    // ViewModelMapModule, or injection throws ClassCastException.
                    EditCvItem aiInterviewVideoListActivity_GeneratedInjector = (EditCvItem) generatedComponent();
                    ((AiInterviewVideoListActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) aiInterviewVideoListActivity_GeneratedInjector).singletonCImpl.dataStoreManagerProvider
                            .get();
                }
                break;
            case 1:
                if (!injected2) {
                    injected2 = true;
                    BiaChatCallback biaChatActivity_GeneratedInjector = (BiaChatCallback) generatedComponent();
                    BiaChatActivity biaChatActivity = (BiaChatActivity) this;
                    // singletonCImpl is read once and used for both of BiaChatActivity's fields.
                    SingletonCImpl singletonCImpl = ((ViewModelMapModule) biaChatActivity_GeneratedInjector).singletonCImpl;
                    biaChatActivity.dataStoreManager = (DataStoreManager) singletonCImpl.dataStoreManagerProvider.get();
                    // Only id 1 receives a second dependency, the biaHelper returned by
                    // singletonCImpl.createBiaHelper().
                    biaChatActivity.biaHelper = singletonCImpl.createBiaHelper();
                }
                break;
            case 2:
                if (!injected2) {
                    injected2 = true;
                    StoriesEntryPoint storiesActivity_GeneratedInjector = (StoriesEntryPoint) generatedComponent();
                    ((StoriesActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) storiesActivity_GeneratedInjector).singletonCImpl.dataStoreManagerProvider.get();
                }
                break;
            default:
                if (!injected2) {
                    injected2 = true;
                    // The cast to ViewEmployerProfileActivity below holds only when the id was 3
                    // and the subclass matches.
                    EmployerProfileCallbacks viewEmployerProfileActivity_GeneratedInjector = (EmployerProfileCallbacks) generatedComponent();
                    ((ViewEmployerProfileActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) viewEmployerProfileActivity_GeneratedInjector).singletonCImpl.dataStoreManagerProvider
                            .get();
                }
                break;
        }
    }
}
