/*
 * One-argument callback that receives a TextLayoutResult and hands it, together with a captured
 * MutableState, to x for tag 0 or to n for any other tag.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final MutableState b;

    public e(int i, MutableState mutableState) {
        this.a = i;
        this.b = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a TextLayoutResult throws ClassCastException before either
        // target runs.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.x(this.b, (TextLayoutResult) obj);
            default:
                return PlacesAutocompleteTextFieldKt.n(this.b, (TextLayoutResult) obj);
        }
    }
}
