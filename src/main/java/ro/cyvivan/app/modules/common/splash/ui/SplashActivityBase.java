/*
 * Base activity that connects a FragmentActivity to Hilt's activity component. The constructor
 * registers a context-available callback. The component manager is built lazily on first request
 * and shared by generatedComponent and onCreate. onCreate takes the saved-state holder from that
 * manager and sets the view-model creation extras on it before any view model is requested, and
 * onDestroy clears the holder. The default view-model factory is wrapped by Hilt's activity
 * factory so that Hilt view models can be created through it.
 */
package ro.cyvivan.app.modules.common.splash.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import ro.cyvivan.app.modules.ContextAvailableCallback;

public abstract class SplashActivityBase extends FragmentActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Stays null until onCreate assigns it, which is why onDestroy checks for null before clearing.
   */
  public SavedStateHandleHolder componentManager;

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SplashActivityBase() {
    // Registering in the constructor makes the callback run when the activity receives its
    // context, without the subclass having to call anything.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The cast requires every instance to be a SplashActivity; any other subclass fails with
    // ClassCastException during construction.
    this.addOnContextAvailableListener(new ContextAvailableCallback((SplashActivity) this, 12));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory takes the platform default factory as its delegate for view models
    // it does not create itself.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run after super.onCreate; extras are set only when the holder reports itself
    // invalid, so a holder that is already set up keeps its existing extras.
    componentManager = componentManager().getSavedStateHandleHolder();
    if (componentManager.isInvalid()) {
      CreationExtras creationExtras = getDefaultViewModelCreationExtras();
      componentManager.setExtras(creationExtras);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder glassManager = this.componentManager;
    if (glassManager != null) {
      // Drop the stored creation extras.
      glassManager.clear();
    }
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Lazily created once, guarded by double-checked locking.
    if(cachedComponentManager == null){
      synchronized(componentLock){
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each creating a manager, and volatile makes the published instance visible to other
        // threads.
        if(cachedComponentManager == null){cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);}
      }
    }
    return this.cachedComponentManager;
  }

}
