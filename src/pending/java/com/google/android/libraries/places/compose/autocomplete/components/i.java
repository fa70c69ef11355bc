/*
 * One-argument callback that receives a String and forwards it with a captured Function1 to r for
 * tag 0 or to i for any other tag.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Function1 b;

    public i(Function1 function1, int i) {
        this.a = i;
        this.b = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming String goes first and the captured function second in both branches.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.r((String) obj, this.b);
            default:
                return PlacesAutocompleteTextFieldKt.i((String) obj, this.b);
        }
    }
}
