/*
 * Supplies the premium activity's default ViewModel provider factory, read afresh from the
 * activity each time the zero-argument function runs.
 */
package ro.cyvivan.app.modules.company.myPremium.view;

import kotlin.jvm.functions.Function0;

public final class MyPremiumFactoryGetter implements Function0 {
    public final MyPremiumActivity activity;

    public MyPremiumFactoryGetter(MyPremiumActivity myPremiumActivity) {
        this.activity = myPremiumActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
