/*
 * Captures the arguments of a place-row composable so it can be re-invoked with a Composer and an
 * int. Tag a selects either this package's w, which takes the library AutocompletePlace, or the
 * app's recomposePlaceRow, which takes the app entity. The other eight values pass through in
 * constructor order.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.Composer;

import com.google.android.libraries.places.compose.autocomplete.models.AutocompletePlace;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    /**
     * Kept as Object so it can hold either place type. invoke casts it according to the tag, and a
     * mismatch throws ClassCastException.
     */
    public final Object m;
    public final boolean b;
    public final Function1 c;
    public final int d;
    public final int e;
    public final boolean f;
    public final Function1 g;
    public final int i;
    public final int j;

    public g(Object obj, boolean z, Function1 function1, int i, int i2, boolean z2, Function1 function12, int i3, int i4, int i5) {
        this.a = i5;
        this.m = obj;
        this.b = z;
        this.c = function1;
        this.d = i;
        this.e = i2;
        this.f = z2;
        this.g = function12;
        this.i = i3;
        this.j = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches unbox obj2 and cast obj to Composer the same way. Only the place cast and
        // the target differ.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.w((AutocompletePlace) this.m, this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.recomposePlaceRow((ro.cyvivan.app.entity.AutocompletePlace) this.m, this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
