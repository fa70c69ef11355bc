/*
 * Wraps a SubscriptionListActivity as a Kotlin Function0 whose invoke returns the activity's
 * default view model provider factory, looked up on each call rather than captured once.
 */
package ro.cyvivan.app.modules.company.subscription.view;

import kotlin.jvm.functions.Function0;

public final class SubscriptionListFactoryProvider implements Function0 {
    public final SubscriptionListActivity activity;

    public SubscriptionListFactoryProvider(SubscriptionListActivity subscriptionListActivity) {
        this.activity = subscriptionListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
