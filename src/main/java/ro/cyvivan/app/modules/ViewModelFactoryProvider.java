/*
 * Supplies the activity's default view model factory on demand; the lookup happens at each invoke,
 * not at construction.
 */
package ro.cyvivan.app.modules;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0 {
    public final BaseNavActivity $this_viewModels;

    public ViewModelFactoryProvider(BaseNavActivity baseNavActivity) {
        this.$this_viewModels = baseNavActivity;
    }

    @Override
    public final Object invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
