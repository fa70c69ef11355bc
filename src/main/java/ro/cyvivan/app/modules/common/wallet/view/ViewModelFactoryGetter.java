/*
 * Kotlin function object that, on each invoke, asks the wrapped WalletActivity for its default
 * ViewModel factory, so the lookup happens when the function is called rather than when it is
 * built.
 */
package ro.cyvivan.app.modules.common.wallet.view;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the default ViewModel factory of a WalletActivity
 */
public final class ViewModelFactoryGetter implements Function0<ViewModelProvider.Factory> {
    public final WalletActivity activity;

    public ViewModelFactoryGetter(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
