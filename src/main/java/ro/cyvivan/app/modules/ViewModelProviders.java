/*
 * Supplies Hilt with a provider for each view model class of the activity's component. The
 * constructor creates one factory per class. All of them share the app component and differ only
 * in their code, from 0 to 42. getHiltViewModelMap pairs these factories, field by field, with the
 * names of ViewModelMapModule.viewModelMap in that map's insertion order, and then turns the names
 * into class keys. The assisted map is always empty.
 */
package ro.cyvivan.app.modules;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

/**
 * The view model component. Has 43 public, non-final factory fields, the same count as the entries
 * in viewModelMap, and in the same order: viewModelN builds the view model of code N - 1.
 */
public final class ViewModelProviders extends InjectableViewModel {
    /**
     * The fields are read when getHiltViewModelMap runs, not when the object is built, so
     * replacing a field before that call changes which factory serves its class.
     */
    public ViewModelFactory viewModel1;

    public ViewModelFactory viewModel2;

    public ViewModelFactory viewModel3;

    public ViewModelFactory viewModel4;

    public ViewModelFactory viewModel5;

    public ViewModelFactory viewModel6;

    public ViewModelFactory viewModel7;

    public ViewModelFactory viewModel8;

    public ViewModelFactory viewModel9;

    public ViewModelFactory viewModel10;

    public ViewModelFactory viewModel11;

    public ViewModelFactory viewModel12;

    public ViewModelFactory viewModel13;

    public ViewModelFactory viewModel14;

    public ViewModelFactory viewModel15;

    public ViewModelFactory viewModel16;

    public ViewModelFactory viewModel17;

    public ViewModelFactory viewModel18;

    public ViewModelFactory viewModel19;

    public ViewModelFactory viewModel20;

    public ViewModelFactory viewModel21;

    public ViewModelFactory viewModel22;

    public ViewModelFactory viewModel23;

    public ViewModelFactory viewModel24;

    public ViewModelFactory viewModel25;

    public ViewModelFactory viewModel26;

    public ViewModelFactory viewModel27;

    public ViewModelFactory viewModel28;

    public ViewModelFactory viewModel29;

    public ViewModelFactory viewModel30;

    public ViewModelFactory viewModel31;

    public ViewModelFactory viewModel32;

    public ViewModelFactory viewModel33;

    public ViewModelFactory viewModel34;

    public ViewModelFactory viewModel35;

    public ViewModelFactory viewModel36;

    public ViewModelFactory viewModel37;

    public ViewModelFactory viewModel38;

    public ViewModelFactory viewModel39;

    public ViewModelFactory viewModel40;

    public ViewModelFactory viewModel41;

    public ViewModelFactory viewModel42;

    public ViewModelFactory viewModel43;

    /**
     * Runs once per build() of the view model component builder. The second argument is the code,
     * from 0 to 42, and the third is 1 for every factory.
     */
    public ViewModelProviders(AppComponent singletonC) {
        // Code 0 ends up under the first name in viewModelMap, LastActivityViewModel, through
        // factories[0].
        viewModel1 = new ViewModelFactory(singletonC, 0, 1);
        viewModel2 = new ViewModelFactory(singletonC, 1, 1);
        viewModel3 = new ViewModelFactory(singletonC, 2, 1);
        viewModel4 = new ViewModelFactory(singletonC, 3, 1);
        viewModel5 = new ViewModelFactory(singletonC, 4, 1);
        viewModel6 = new ViewModelFactory(singletonC, 5, 1);
        viewModel7 = new ViewModelFactory(singletonC, 6, 1);
        viewModel8 = new ViewModelFactory(singletonC, 7, 1);
        viewModel9 = new ViewModelFactory(singletonC, 8, 1);
        viewModel10 = new ViewModelFactory(singletonC, 9, 1);
        viewModel11 = new ViewModelFactory(singletonC, 10, 1);
        viewModel12 = new ViewModelFactory(singletonC, 11, 1);
        viewModel13 = new ViewModelFactory(singletonC, 12, 1);
        viewModel14 = new ViewModelFactory(singletonC, 13, 1);
        viewModel15 = new ViewModelFactory(singletonC, 14, 1);
        viewModel16 = new ViewModelFactory(singletonC, 15, 1);
        viewModel17 = new ViewModelFactory(singletonC, 16, 1);
        viewModel18 = new ViewModelFactory(singletonC, 17, 1);
        viewModel19 = new ViewModelFactory(singletonC, 18, 1);
        viewModel20 = new ViewModelFactory(singletonC, 19, 1);
        viewModel21 = new ViewModelFactory(singletonC, 20, 1);
        viewModel22 = new ViewModelFactory(singletonC, 21, 1);
        viewModel23 = new ViewModelFactory(singletonC, 22, 1);
        viewModel24 = new ViewModelFactory(singletonC, 23, 1);
        viewModel25 = new ViewModelFactory(singletonC, 24, 1);
        viewModel26 = new ViewModelFactory(singletonC, 25, 1);
        viewModel27 = new ViewModelFactory(singletonC, 26, 1);
        viewModel28 = new ViewModelFactory(singletonC, 27, 1);
        viewModel29 = new ViewModelFactory(singletonC, 28, 1);
        viewModel30 = new ViewModelFactory(singletonC, 29, 1);
        viewModel31 = new ViewModelFactory(singletonC, 30, 1);
        viewModel32 = new ViewModelFactory(singletonC, 31, 1);
        viewModel33 = new ViewModelFactory(singletonC, 32, 1);
        viewModel34 = new ViewModelFactory(singletonC, 33, 1);
        viewModel35 = new ViewModelFactory(singletonC, 34, 1);
        viewModel36 = new ViewModelFactory(singletonC, 35, 1);
        viewModel37 = new ViewModelFactory(singletonC, 36, 1);
        viewModel38 = new ViewModelFactory(singletonC, 37, 1);
        viewModel39 = new ViewModelFactory(singletonC, 38, 1);
        viewModel40 = new ViewModelFactory(singletonC, 39, 1);
        viewModel41 = new ViewModelFactory(singletonC, 40, 1);
        viewModel42 = new ViewModelFactory(singletonC, 41, 1);
        // Code 42, the last one, ends up under the 43rd name, EvaluationsJobListViewModel.
        viewModel43 = new ViewModelFactory(singletonC, 42, 1);
    }

    /** Each view model class of viewModelMap, keyed by name, with its factory field. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // This array order is what binds fields to names: factories[i] serves the name at position
        // i of viewModelMap's key set.
        ViewModelFactory[] factories = {viewModel1, viewModel2, viewModel3, viewModel4, viewModel5, viewModel6, viewModel7, viewModel8, viewModel9, viewModel10, viewModel11, viewModel12, viewModel13, viewModel14, viewModel15, viewModel16, viewModel17, viewModel18, viewModel19, viewModel20, viewModel21, viewModel22, viewModel23, viewModel24, viewModel25, viewModel26, viewModel27, viewModel28, viewModel29, viewModel30, viewModel31, viewModel32, viewModel33, viewModel34, viewModel35, viewModel36, viewModel37, viewModel38, viewModel39, viewModel40, viewModel41, viewModel42, viewModel43};
        ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(43);
        // Walks the key set in insertion order, so the nth name gets factories[n - 1]. With 44
        // names the 44th step would throw ArrayIndexOutOfBoundsException, and with fewer than 43
        // names the trailing factories are left out of the map.
        int index = 0;
        for (String name : ViewModelMapModule.viewModelMap().keySet()) {
            // The raw cast, allowed by the suppressed warnings, stores each ViewModelFactory under
            // the Provider<ViewModel> value type.
            map.put(name, (javax.inject.Provider) factories[index++]);
        }
        // Wraps the name-keyed map in a map keyed by Class, as getViewModelKeys does for the same
        // names.
        return LazyClassKeyMap.of(map.build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Always empty, so no class has an assisted factory and every view model comes through
        // getHiltViewModelMap.
        return Collections.emptyMap();
    }
}
