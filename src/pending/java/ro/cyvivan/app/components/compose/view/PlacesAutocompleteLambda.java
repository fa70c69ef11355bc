/*
 * Groups several one-argument callbacks that capture no state in one class. Kind alone picks which
 * function receives the argument, and that function's result is returned.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.AutocompletePlace;

public final class PlacesAutocompleteLambda implements Function1 {
    public final int kind;

    public PlacesAutocompleteLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 3 cast the argument to AutocompletePlace, kind 2 casts it to
        // TextLayoutResult, and any other kind casts it to String; an argument of another type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$PlacesAutocompleteTextFieldKt$2.onPlaceClickNoOp((AutocompletePlace) obj);
            case 1:
                return PlacesAutocompleteTextFieldKt$AutocompletePlaceRowPreviewLongRows$1.ignorePlace((AutocompletePlace) obj);
            case 2:
                return HtmlTextKt.ignoreTextLayout((TextLayoutResult) obj);
            case 3:
                return PlacesAutocompleteTextFieldKt.ignorePlaceSelection((AutocompletePlace) obj);
            default:
                return PlacesAutocompleteTextFieldKt.ignoreQueryChange((String) obj);
        }
    }
}
