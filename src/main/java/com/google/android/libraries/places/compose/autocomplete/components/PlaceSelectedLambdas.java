package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 whose invoke() body is picked by tag. Tag 0 is places-compose's own lambda (its
 * place type from this package's models) and waits with the whole first-commit file in
 * src/pending/java (same path); any other tag expects the app entity's place type.
 */
public final class PlaceSelectedLambdas implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int tag;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onPlaceSelect;

    public PlaceSelectedLambdas(SoftwareKeyboardController keyboardController, Function1 onPlaceSelect, int tag) {
        this.tag = tag;
        this.keyboardController = keyboardController;
        this.onPlaceSelect = onPlaceSelect;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object place) {
        switch (this.tag) {
            case 0:
                throw new IllegalStateException("tag 0 is not in the build");
            default:
                // onPlaceSelected returns Unit, which Java sees as void.
                ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.onPlaceSelected(this.keyboardController, this.onPlaceSelect, (ro.cyvivan.app.entity.AutocompletePlace) place);
                return Unit.INSTANCE;
        }
    }
}
