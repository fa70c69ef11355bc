/*
 * Hilt-aware base activity. It lazily creates one ActivityComponentManager per instance and routes
 * the default view-model factory through Hilt. It also keeps a SavedStateHandleHolder from
 * onCreate until onDestroy. The constructor registers a context-available listener built from this
 * activity cast to AuthNavigationActivity, so any subclass other than that one fails with a
 * ClassCastException.
 */
package ro.cyvivan.app.modules.common.auth.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import ro.cyvivan.app.modules.ContextAvailableCallback;

public abstract class AuthNavigationBaseActivity extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentState;

    public AuthNavigationBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextAvailableCallback((AuthNavigationActivity) this, 9));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field makes the unlocked read safe, and the second
        // check under componentLock makes concurrent first callers create only one manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns the factory used for this activity's
        // view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched after super.onCreate and kept in a field, so onDestroy can clear
        // it without going back to the component manager.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder state = this.componentManager().getSavedStateHandleHolder();
        this.componentState = state;
        // Hand the default creation extras over only once, while none are set yet
        if (state.isInvalid()) {
            CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
            // setExtras throws for an activity that is not a ComponentActivity.
            state.setExtras(creationExtras);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder state = this.componentState;
        // componentState stays null if onCreate never stored it, so clearing is skipped then.
        if (state != null) {
            state.clear();
        }
    }
}
