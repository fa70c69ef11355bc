/*
 * Dispatches Compose calls of the form invoke(Composer, Integer) to one of ten recomposition or
 * preview functions, chosen by kind. Each instance carries a flags value fixed at construction,
 * which is passed on together with the composer and the int from the second argument. That Integer
 * must be non-null because it is unboxed before the switch.
 */
package ro.cyvivan.app.components.compose.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import ro.cyvivan.app.components.compose.view.CircularProgressBarKt;
import ro.cyvivan.app.components.compose.view.HtmlTextKt;
import ro.cyvivan.app.components.compose.view.LoaderViewKt;
import ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt;
import ro.cyvivan.app.components.compose.view.custom.CustomToolbarKt;
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.SearchContentKt;

/**
 * Merged Composer-based lambdas handling invoke(Composer, Integer) with captured change flags.
 */
public final class BottomNavigationContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Passed unchanged to every target except kind 9, which ORs in the lowest bit first.
     */
    public final int flags;

    public BottomNavigationContentLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object integerObj) {
        Composer comp = (Composer) composer;
        // Unboxed for every kind, including kind 9, which does not use it.
        int flagValue = (int) integerObj;
        switch (kind) {
            // Kinds 0 to 8 return their target's result directly. Only kind 9 ignores its target's
            // result and returns Unit.INSTANCE.
            case 0:
                return BottomNavigationBarKt.invokePreviewBottomNavigationBar(flags, comp, flagValue);
            case 1:
                return CircularProgressBarKt.updatePreviewCircularProgressBar(flags, comp, flagValue);
            case 2:
                return HtmlTextKt.recomposeHtmlText(flags, comp, flagValue);
            case 3:
                return LoaderViewKt.recomposeLoaderView(flags, comp, flagValue);
            case 4:
                return PlacesAutocompleteTextFieldKt.recomposeAutocompleteTextField(flags, comp, flagValue);
            case 5:
                return PlacesAutocompleteTextFieldKt.recomposeSuggestionList(flags, comp, flagValue);
            case 6:
                return PlacesAutocompleteTextFieldKt.recomposeSuggestionItem(flags, comp, flagValue);
            case 7:
                return PlacesAutocompleteTextFieldKt.recomposeTextFieldPreview(flags, comp, flagValue);
            case 8:
                return CustomToolbarKt.recomposePreview(flags, comp, flagValue);
            case 9:
            default:
                // flags | 0x00000001 sets the lowest bit before updateChangedFlags is applied; for
                // example, flags 6 becomes 7. Kind 9 and any unknown kind both land here.
                SearchContentKt.LoadingContent(comp, RecomposeScopeImplKt.updateChangedFlags(flags | 0x00000001));
                return Unit.INSTANCE;
        }
    }
}
