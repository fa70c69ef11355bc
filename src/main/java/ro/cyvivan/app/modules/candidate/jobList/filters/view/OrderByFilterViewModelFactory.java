/*
 * Supplier that returns the OrderByFilterActivity's default ViewModelProvider factory, read from
 * the activity on each invoke rather than cached.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view;

import kotlin.jvm.functions.Function0;

public final class OrderByFilterViewModelFactory implements Function0 {
    public final OrderByFilterActivity activity;

    public OrderByFilterViewModelFactory(OrderByFilterActivity orderByFilterActivity) {
        this.activity = orderByFilterActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
