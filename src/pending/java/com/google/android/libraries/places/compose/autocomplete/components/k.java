/*
 * Zero-argument callback whose captured object's type depends on the tag. Tag 0 reads a State
 * through AutocompletePlaceRow's nested helper a, and any other tag passes a Function1 to g.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class k implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final Object b;

    public k(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A captured object that does not match the tag's expected type, State for 0 and Function1
        // otherwise, throws ClassCastException.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt$AutocompletePlaceRow$3$1$1$1$1.a((State) this.b);
            default:
                return PlacesAutocompleteTextFieldKt.g((Function1) this.b);
        }
    }
}
