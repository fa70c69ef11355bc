/*
 * Unscoped provider whose every get() call builds a new RetainedLifecycleImpl.
 */
package ro.cyvivan.app.modules;

public final class LifecycleFactory implements dagger.internal.Provider {
      @Override
      public Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
      }
}
