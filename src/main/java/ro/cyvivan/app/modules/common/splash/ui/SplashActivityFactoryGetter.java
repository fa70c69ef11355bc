/*
 * Hands out the splash activity's default view-model factory as a Kotlin function, reading it each
 * time invoke runs rather than when the getter is built.
 */
package ro.cyvivan.app.modules.common.splash.ui;

import kotlin.jvm.functions.Function0;

public final class SplashActivityFactoryGetter implements Function0 {
    public SplashActivityFactoryGetter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public final SplashActivity activity;
}
