package ro.cyvivan.app.modules;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import ro.cyvivan.app.components.storage.DataStoreManager;

/**
 * Base activity that builds the Hilt component manager, wraps the default view model factory and
 * stores creation extras.
 */
public abstract class InjectableActivity extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.b cachedManager;
    public dagger.hilt.android.internal.managers.i extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built manager, and
     * the lock ensures only one is created.
     */
    public final dagger.hilt.android.internal.managers.b componentManager() {
        if (this.cachedManager == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.cachedManager == null) {
                    this.cachedManager = new dagger.hilt.android.internal.managers.b(this);
                }
            }
        }
        return this.cachedManager;
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    /**
     * Runs at most once per instance. The cast means every subclass must be a BaseNavActivity, or
     * this throws.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ActivityComponent component = (ActivityComponent) a();
            ((BaseNavActivity) this).dataStoreManager = (DataStoreManager) ((ActivityComponentImpl) component).singletonComponent.dataStoreManagerProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.b.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dagger.hilt.android.internal.managers.i holder = componentManager().c();
        this.extrasHolder = holder;
        // holder.a is filled only when still null, with the default creation extras. If holder.b
        // is false, this throws instead.
        if (holder.a == null) {
            CreationExtras defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
            if (!holder.b) {
                throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            holder.a = defaultViewModelCreationExtras;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.i holder = this.extrasHolder;
        if (holder != null) {
            // Drops what onCreate stored. A null holder means onCreate never reached that step.
            holder.a = null;
        }
    }

    public InjectableActivity() {
        // Registered in the constructor so the listener is in place before onCreate dispatches it.
        // The cast fails for any subclass that is not a BaseNavActivity.
        addOnContextAvailableListener(new ContextAvailableCallback((BaseNavActivity) this, 0));
    }
}
