/*
 * Base application that owns the holder of the singleton component and, in onCreate, injects the
 * DataStoreManager into the app once, before calling the superclass onCreate.
 */
package ro.cyvivan.app.modules;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ro.cyvivan.app.components.storage.DataStoreManager;

public abstract class InjectableApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
    // The supplier builds the singleton component (AppComponent) on the first generatedComponent().
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this)));
    /**
     * Ensures the data store is fetched only on the first onCreate call.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Injects the data store once, from the singleton component
        if (!this.injected) {
            this.injected = true;
            // The component must be an AppComponent and this application a CyviVanApp, or the
            // casts throw ClassCastException.
            ApplicationComponent component = (ApplicationComponent) this.componentHolder.generatedComponent();
            ((CyviVanApp) this).dataStoreManager = (DataStoreManager) ((AppComponent) component).dataStoreManagerProvider.get();
        }
        // Injection comes first, so the manager is already set for anything that runs from the
        // superclass call.
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }
}
