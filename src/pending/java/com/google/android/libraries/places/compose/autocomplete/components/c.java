/*
 * Zero-argument callback that passes a captured Function1 and a library AutocompletePlace, always
 * in that order, to one of four PlacesAutocompleteTextFieldKt functions chosen by tag a.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import com.google.android.libraries.places.compose.autocomplete.models.AutocompletePlace;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Function1 b;
    public final AutocompletePlace c;

    public c(Function1 function1, AutocompletePlace autocompletePlace, int i) {
        this.a = i;
        this.b = function1;
        this.c = autocompletePlace;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags 0, 1 and 2 go to q, A and j. Every other value, negatives included, falls through
        // to b.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.q(this.b, this.c);
            case 1:
                return PlacesAutocompleteTextFieldKt.A(this.b, this.c);
            case 2:
                return PlacesAutocompleteTextFieldKt.j(this.b, this.c);
            default:
                return PlacesAutocompleteTextFieldKt.b(this.b, this.c);
        }
    }
}
