/*
 * Function2 whose single captured object is interpreted according to the tag. Tag 0 hands a
 * Function0 to d, and any other tag hands a String to a, each with the Composer and int.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class h implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    /**
     * Its type must match the tag: a Function0 for tag 0 and a String for anything else. Otherwise
     * invoke throws ClassCastException.
     */
    public final Object b;

    public h(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.d((Function0) this.b, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlacesAutocompleteTextFieldKt.a((String) this.b, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
