/*
 * Wraps a SubscriptionListActivity as a Kotlin Function0 that returns either the activity's view
 * model store or its default creation extras, depending on the kind fixed at construction and read
 * fresh on each invoke.
 */
package ro.cyvivan.app.modules.company.subscription.view;

import kotlin.jvm.functions.Function0;

public final class SubscriptionListStateProvider implements Function0 {
    // 0 provides the view model store, any other value the default creation extras
    public final int kind;
    public final SubscriptionListActivity activity;

    public SubscriptionListStateProvider(SubscriptionListActivity subscriptionListActivity, int kind) {
        this.kind = kind;
        this.activity = subscriptionListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            // Any kind other than 0 lands here, so kind 1 and kind 7 both yield the creation
            // extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
