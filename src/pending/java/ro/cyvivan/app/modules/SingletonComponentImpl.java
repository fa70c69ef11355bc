package ro.cyvivan.app.modules;

public final class SingletonComponentImpl implements dagger.hilt.android.internal.managers.a,
        dagger.hilt.android.internal.managers.f, dagger.hilt.internal.a {
    public final AppComponent singletonC;

    public final SingletonComponentImpl self = this;

    public final dagger.internal.i lifecycleFactory;

    /**
     * Keeps the given AppComponent and wraps the lifecycle factory once, when the component is
     * constructed.
     */
    public SingletonComponentImpl(AppComponent singletonC) {
        this.singletonC = singletonC;
        this.lifecycleFactory = dagger.internal.c.b(new LifecycleFactory());
    }
}
