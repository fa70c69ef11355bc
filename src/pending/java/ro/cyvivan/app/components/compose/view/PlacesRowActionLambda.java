/*
 * Binds a callback and an AutocompletePlace into a no-argument action, so a row can be given a
 * ready click handler. On invoke, kind selects which PlacesAutocompleteTextFieldKt notify function
 * receives both values.
 */
package ro.cyvivan.app.components.compose.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.AutocompletePlace;

public final class PlacesRowActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final AutocompletePlace place;

    /**
     * Kind is the last parameter although it is stored first; values 0 to 2 pick the first three
     * variants, and any other value falls through to notifyPlaceItemClicked.
     */
    public PlacesRowActionLambda(Function1 function1, AutocompletePlace autocompletePlace, int i) {
        this.kind = i;
        this.callback = function1;
        this.place = autocompletePlace;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PlacesAutocompleteTextFieldKt.notifyPlaceSelected(this.callback, this.place);
            case 1:
                return PlacesAutocompleteTextFieldKt.notifyPlaceClicked(this.callback, this.place);
            case 2:
                return PlacesAutocompleteTextFieldKt.notifyPlaceRowClicked(this.callback, this.place);
            default:
                return PlacesAutocompleteTextFieldKt.notifyPlaceItemClicked(this.callback, this.place);
        }
    }
}
