/*
 * Serves as the cleanup result of a disposable effect: when the effect leaves composition or
 * restarts, dispose removes the stored observer from the activity's lifecycle, so the observer
 * stops receiving events.
 */
package ro.cyvivan.app.modules.common.compose;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final ComponentActivity activity;
    public final androidx.navigation.internal.ResumeTimeObserver observer;

    public LifecycleObserverDisposable(ComponentActivity componentActivity, androidx.navigation.internal.ResumeTimeObserver lifecycleEventObserver) {
        this.activity = componentActivity;
        this.observer = lifecycleEventObserver;
    }

    @Override
    public final void dispose() {
        this.activity.getLifecycle().removeObserver(this.observer);
    }
}
