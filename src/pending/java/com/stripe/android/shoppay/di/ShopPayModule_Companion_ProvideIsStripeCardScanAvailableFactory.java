/*
 * Exposes the companion module's IsStripeCardScanAvailable to injection: get() and the static
 * provide method both route to ShopPayModule.Companion and reject a null result before returning
 * it.
 */
package com.stripe.android.shoppay.di;

import com.stripe.android.ui.core.IsStripeCardScanAvailable;

import dagger.internal.Preconditions;
import dagger.internal.d;

/**
 * Stateless factory. create() always returns the one shared instance, and each get() asks the
 * module companion for the value again.
 */
public final class ShopPayModule_Companion_ProvideIsStripeCardScanAvailableFactory implements d {

    /**
     * The JVM initializes this nested class on first access, so INSTANCE is built lazily when
     * create() first runs.
     */
    public static final class InstanceHolder {
        static final ShopPayModule_Companion_ProvideIsStripeCardScanAvailableFactory INSTANCE = new ShopPayModule_Companion_ProvideIsStripeCardScanAvailableFactory();

        private InstanceHolder() {
        }
    }

    public static ShopPayModule_Companion_ProvideIsStripeCardScanAvailableFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IsStripeCardScanAvailable provideIsStripeCardScanAvailable() {
        IsStripeCardScanAvailable isStripeCardScanAvailable = ShopPayModule.Companion.provideIsStripeCardScanAvailable();
        // Fails with NullPointerException if the companion returns null, instead of handing null
        // to the graph.
        Preconditions.checkNotNullFromProvides(isStripeCardScanAvailable);
        return isStripeCardScanAvailable;
    }

    @Override
    public IsStripeCardScanAvailable get() {
        return provideIsStripeCardScanAvailable();
    }
}
