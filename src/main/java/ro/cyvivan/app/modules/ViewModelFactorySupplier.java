/*
 * Lazy supplier that asks the given activity for its default view model factory each time invoke
 * is called, so nothing is captured early.
 */
package ro.cyvivan.app.modules;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactorySupplier implements Function0 {
    public final BaseNavActivity $factoryProducer;

    public ViewModelFactorySupplier(BaseNavActivity baseNavActivity) {
        this.$factoryProducer = baseNavActivity;
    }

    @Override
    public final Object invoke() {
        return this.$factoryProducer.getDefaultViewModelProviderFactory();
    }
}
