/*
 * Holds the arguments of an autocomplete text-field call so that composable can be run again later
 * when Compose supplies a Composer and an int. Tag a chooses the target: 0 goes to this package's
 * PlacesAutocompleteTextFieldKt.z with the library place type, and any other value goes to the
 * app's recomposeAutocompleteTextField with the app entity's place type. Apart from the tag, every
 * captured value is forwarded in constructor order, followed by the two invoke arguments.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.libraries.places.compose.autocomplete.models.AutocompletePlace;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final String b;
    public final List c;
    public final Function1 d;
    public final Modifier e;
    public final Function1 f;
    /**
     * Typed as Object so that one field can hold either place type; each branch of invoke casts it
     * to the type its target expects.
     */
    public final Object s;
    public final int g;
    public final int i;
    public final int j;
    public final Function0 m;
    public final boolean n;
    public final String o;
    public final int p;
    public final int q;
    public final int r;

    /**
     * The tag is the last parameter but is stored first in a. The other fifteen values keep their
     * order in the call made by invoke.
     */
    public b(String text, List list, Function1 function1, Modifier modifier, Function1 function12, Object place, int i, int i2, int i3, Function0 onClick, boolean z, String label, int i4, int i5, int i6, int i7) {
        this.a = i7;
        this.b = text;
        this.c = list;
        this.d = function1;
        this.e = modifier;
        this.f = function12;
        this.s = place;
        this.g = i;
        this.i = i2;
        this.j = i3;
        this.m = onClick;
        this.n = z;
        this.o = label;
        this.p = i4;
        this.q = i5;
        this.r = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a boxed Integer. A wrong type throws ClassCastException,
        // and a null obj2 throws NullPointerException when it is unboxed.
        switch (this.a) {
            case 0:
                return PlacesAutocompleteTextFieldKt.z(this.b, this.c, this.d, this.e, this.f, (AutocompletePlace) this.s, this.g, this.i, this.j, this.m, this.n, this.o, this.p, this.q, this.r, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.recomposeAutocompleteTextField(this.b, this.c, this.d, this.e, this.f, (ro.cyvivan.app.entity.AutocompletePlace) this.s, this.g, this.i, this.j, this.m, this.n, this.o, this.p, this.q, this.r, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
