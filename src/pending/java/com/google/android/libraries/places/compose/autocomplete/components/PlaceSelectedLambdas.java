package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.google.android.libraries.places.compose.autocomplete.models.AutocompletePlace;

import kotlin.jvm.functions.Function1;

/**
 * Function1 whose invoke() body is picked by tag. Tag 0 expects the place type from this
 * package's models, and any other tag expects the app entity's place type.
 */
public final class PlaceSelectedLambdas implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int tag;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onPlaceSelect;

    public PlaceSelectedLambdas(SoftwareKeyboardController softwareKeyboardController, Function1 function1, int i) {
        this.tag = i;
        this.keyboardController = softwareKeyboardController;
        this.onPlaceSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0:
                // The argument is cast to the tag's place type, so pairing a tag with the other
                // place type throws ClassCastException.
                return PlacesAutocompleteTextFieldKt.o(this.keyboardController, this.onPlaceSelect, (AutocompletePlace) obj);
            default:
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.onPlaceSelected(this.keyboardController, this.onPlaceSelect, (ro.cyvivan.app.entity.AutocompletePlace) obj);
        }
    }
}
