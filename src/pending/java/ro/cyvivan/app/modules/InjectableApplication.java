package ro.cyvivan.app.modules;

import androidx.multidex.MultiDexApplication;

import ro.cyvivan.app.components.storage.DataStoreManager;

/**
 * Application base that owns the singleton component and exposes it through a().
 */
public abstract class InjectableApplication extends MultiDexApplication implements dagger.hilt.internal.b {
    public final dagger.hilt.android.internal.managers.h componentHolder = new dagger.hilt.android.internal.managers.h(new org.hamcrest.g(this,
            5));
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Injects the data store once, from the singleton component
        if (!this.injected) {
            this.injected = true;
            ApplicationComponent component = (ApplicationComponent) this.componentHolder.a();
            ((CyviVanApp) this).dataStoreManager = (DataStoreManager) ((SingletonComponentImpl) component).dataStoreManagerProvider.get();
        }
        // Injection runs first, so dataStoreManager is already set when the superclass onCreate
        // runs.
        super.onCreate();
    }

    @Override
    public final Object a() {
        return this.componentHolder.a();
    }
}
