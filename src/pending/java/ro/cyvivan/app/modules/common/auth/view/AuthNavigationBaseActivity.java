package ro.cyvivan.app.modules.common.auth.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import ro.cyvivan.app.modules.ContextAvailableCallback;

public abstract class AuthNavigationBaseActivity extends FragmentActivity implements dagger.hilt.internal.b {

    public volatile dagger.hilt.android.internal.managers.b componentManager;

    public final Object componentLock;

    public boolean injected;

    public dagger.hilt.android.internal.managers.i componentState;

    public AuthNavigationBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The cast means only AuthNavigationActivity may extend this; any other subclass fails
        // here with ClassCastException.
        this.addOnContextAvailableListener(new ContextAvailableCallback((AuthNavigationActivity) this, 9));
    }

    @Override
    public final Object a() {
        return this.getComponentManager().a();
    }

    public final dagger.hilt.android.internal.managers.b getComponentManager() {
        // Double-checked locking: the volatile field plus the lock ensure one instance is built
        // and other threads see it fully built.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed in rather than discarded.
        return dagger.hilt.android.internal.lifecycle.b.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dagger.hilt.android.internal.managers.i state = this.getComponentManager().c();
        this.componentState = state;
        // Hand the default creation extras over only once, while none are set yet
        if (state.a == null) {
            CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
            // Only reached on a create with no extras stored yet; throws instead of continuing
            // without them.
            if (!state.b) {
                throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
            }
            state.a = creationExtras;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.i state = this.componentState;
        if (state != null) {
            // Clearing the slot lets the next onCreate store fresh extras again.
            state.a = null;
        }
    }
}
