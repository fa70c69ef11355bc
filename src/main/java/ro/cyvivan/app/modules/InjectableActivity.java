/*
 * Base activity that links a screen to its Hilt activity component. It builds the component
 * manager lazily and once, routes generatedComponent() through it, and has inject() use the
 * component a single time to fetch the DataStoreManager from the singleton component. The
 * constructor registers a ContextAvailableCallback with id 0, so injection runs when the context
 * becomes available. onCreate fills the saved-state holder with default creation extras when it
 * holds none, and onDestroy clears the holder.
 */
package ro.cyvivan.app.modules;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ro.cyvivan.app.components.storage.DataStoreManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so that the unlocked first read in componentManager sees a manager fully published
     * by another thread.
     */
    public volatile ActivityComponentManager cachedManager;
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.cachedManager == null) {
            synchronized (this.lock) {
                if (this.cachedManager == null) {
                    this.cachedManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts, to the marker and then to ViewModelMapModule, must hold for this
            // component. The assignment also needs this activity to be a BaseNavActivity.
            ActivityComponent component = (ActivityComponent) generatedComponent();
            ((BaseNavActivity) this).dataStoreManager = (DataStoreManager) ((ViewModelMapModule) component).singletonCImpl.dataStoreManagerProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, so Hilt view models are built from
        // the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.extrasHolder = holder;
        // The holder's extras are filled only when it holds none, with the default creation
        // extras; setExtras throws for an activity that is not a ComponentActivity.
        if (holder.isInvalid()) {
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            holder.setExtras(defaultViewModelCreationExtras);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        // Null when onCreate did not get as far as storing the holder.
        if (holder != null) {
            holder.clear();
        }
    }

    public InjectableActivity() {
        // Every subclass inherits this registration with id 0, so the callback casts it to
        // BaseNavActivity and calls its inject(). A subclass that is not a BaseNavActivity throws
        // here.
        addOnContextAvailableListener(new ContextAvailableCallback((BaseNavActivity) this, 0));
    }
}
