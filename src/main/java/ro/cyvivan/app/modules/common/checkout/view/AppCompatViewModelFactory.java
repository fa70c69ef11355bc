/*
 * Wraps an activity as a no-argument function that returns the activity's default view model
 * factory. The factory is read on each invoke rather than captured at construction.
 */
package ro.cyvivan.app.modules.common.checkout.view;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class AppCompatViewModelFactory implements Function0 {
    public final AppCompatActivity activity;

    public AppCompatViewModelFactory(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
