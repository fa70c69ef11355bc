/*
 * Exposes one retained lifecycle and hands out builders for activity components. The lifecycle
 * comes from LifecycleFactory wrapped in DoubleCheck, so the first getActivityRetainedLifecycle
 * call creates it and later calls return that same object. Each builder's build() creates a new
 * ViewModelMapModule that shares this instance and the app component it was given.
 */
package ro.cyvivan.app.modules;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The activity-retained component: one per activity across configuration changes, built by
 * AppComponent's retained component builder. It builds each activity's component
 * (ViewModelMapModule) and keeps the retained lifecycle.
 */
public final class SingletonComponentImpl implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ActivityRetainedComponent {
    public final AppComponent singletonC;

    /**
     * Used by the anonymous builder below to pass this component on to every ViewModelMapModule it
     * builds.
     */
    public final SingletonComponentImpl self = this;

    public final dagger.internal.Provider lifecycleFactory;

    public SingletonComponentImpl(AppComponent singletonC) {
        this.singletonC = singletonC;
        // DoubleCheck caches the first RetainedLifecycleImpl that LifecycleFactory returns, so
        // this component keeps a single retained lifecycle.
        this.lifecycleFactory = dagger.internal.DoubleCheck.provider(new LifecycleFactory());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleFactory.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not stored, and build() returns the same kind of component
                // whatever activity was passed.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelMapModule(singletonC, self);
            }
        };
    }
}
