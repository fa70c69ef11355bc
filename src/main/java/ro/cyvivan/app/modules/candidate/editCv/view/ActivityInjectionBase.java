package ro.cyvivan.app.modules.candidate.editCv.view;

import ro.cyvivan.app.components.storage.DataStoreManager;
import ro.cyvivan.app.modules.BaseNavActivity;
import ro.cyvivan.app.modules.ContextAvailableCallback;
import ro.cyvivan.app.modules.ViewModelMapModule;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesEntryPoint;

/**
 * Base for four activities chosen by injectorId: 1 BiaChatActivity, 2 StoriesActivity, 3
 * ViewEmployerProfileActivity, any other AiInterviewVideoListActivity. The id must match the
 * concrete subclass, because this is cast to it. Only AiInterviewVideoListActivity's (0) and the
 * stories' (2) are written here; the other ids wait in src/pending (same path) with their screens.
 */
public abstract class ActivityInjectionBase extends BaseNavActivity {
    public final int injectorId;
    public boolean injected2;

    /** AiInterviewVideoListActivity's base (id 0). */
    public ActivityInjectionBase() {
        this(0);
    }

    public ActivityInjectionBase(int injectorId) {
        super();
        this.injectorId = injectorId;
        this.injected2 = false;
        // Registered in the constructor so the callback runs as soon as a context is available,
        // before onCreate.
        switch (injectorId) {
            case 2:
                addOnContextAvailableListener(new ContextAvailableCallback((StoriesActivity) this, 13));
                break;
            default:
                addOnContextAvailableListener(new ContextAvailableCallback((AiInterviewVideoListActivity) this, 2));
                break;
        }
    }

    // Injects the dependencies of the concrete activity, only on the first call (the context
    // callback's inject).
    @Override
    public final void inject() {
        switch (injectorId) {
            case 0:
                // The flag is set before the fields are assigned. If get() throws, later calls do
                // not retry the injection.
                if (!injected2) {
                    injected2 = true;
                    EditCvItem aiInterviewVideoListActivity_GeneratedInjector = (EditCvItem) generatedComponent();
                    ((AiInterviewVideoListActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) aiInterviewVideoListActivity_GeneratedInjector).singletonCImpl.dataStoreManagerProvider
                            .get();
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
                throw new IllegalStateException("injector " + injectorId + " is not in the build");
        }
    }
}
