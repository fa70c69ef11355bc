/*
 * Zero-argument callback over two MutableState values. Tag 0 passes them to the library helper s,
 * tag 1 to the app's resetStates, and any other tag resets them directly.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final MutableState b;
    public final MutableState c;

    public d(MutableState mutableState, MutableState mutableState2, int i) {
        this.a = i;
        this.b = mutableState;
        this.c = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.s(this.b, this.c);
            case 1:
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.resetStates(this.b, this.c);
            // The first state is set to FALSE before the second is cleared to null. Returning
            // Unit.INSTANCE lets this branch satisfy Function0's Object return type.
            default:
                this.b.setValue(Boolean.FALSE);
                this.c.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
