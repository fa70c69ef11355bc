/*
 * Captures every argument of a compat text field call so that the same call can be repeated later
 * as a two-argument function of a Composer and an int. Each constructor records its variant in
 * field a. invoke then casts the Composer, unboxes the int and forwards all stored values: variant
 * 0 goes to CompatTextFieldKt.b and variant 1 goes to CompatTextFieldKt.e. Every field is final,
 * so each repeat uses the values captured at construction, and only the Composer and the int can
 * differ.
 */
package com.stripe.android.uicore.elements.compat;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Selects the TextFieldValue variant (0) or the String variant (1) of the compat text field.
public final class b implements Function2 {
    public final int a;
    /**
     * Shared slot whose meaning depends on a: it holds the TextFieldValue when a is 0 and the
     * error message when a is 1.
     */
    public final Object G;
    public final Function1 c;
    public final Modifier d;
    public final boolean e;
    public final boolean f;
    public final TextStyle g;
    public final Function2 i;
    public final Function2 j;
    public final Function2 m;
    public final Function2 n;
    public final boolean o;
    /**
     * Mirror of G: it holds the error message when a is 0 and the String value when a is 1, which
     * lets one class serve both variants.
     */
    public final String b;
    public final VisualTransformation p;
    public final KeyboardOptions q;
    public final KeyboardActions r;
    public final boolean s;
    public final int t;
    public final int u;
    public final MutableInteractionSource v;
    public final Shape w;
    public final TextFieldColors x;
    public final PaddingValues y;
    /**
     * z, A, B and D keep the four trailing int arguments unchanged and are passed back in the same
     * order on every invoke.
     */
    public final int z;
    public final int A;
    public final int B;
    public final int D;

    public b(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon,
            boolean isError, String errorMessage, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors,
            PaddingValues contentPadding, int changed, int changed1, int changed2, int defaults) {
        // Variant 0 stores the TextFieldValue in G and the error message in b, the reverse of the
        // other constructor.
        this.a = 0;
        this.G = value;
        this.c = onValueChange;
        this.d = modifier;
        this.e = enabled;
        this.f = readOnly;
        this.g = textStyle;
        this.i = label;
        this.j = placeholder;
        this.m = leadingIcon;
        this.n = trailingIcon;
        this.o = isError;
        this.b = errorMessage;
        this.p = visualTransformation;
        this.q = keyboardOptions;
        this.r = keyboardActions;
        this.s = singleLine;
        this.t = maxLines;
        this.u = minLines;
        this.v = interactionSource;
        this.w = shape;
        this.x = colors;
        this.y = contentPadding;
        this.z = changed;
        this.A = changed1;
        this.B = changed2;
        this.D = defaults;
    }

    public b(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon,
            boolean isError, String errorMessage, VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors,
            PaddingValues contentPadding, int changed, int changed1, int changed2, int defaults) {
        // Variant 1 puts the String value in b and the error message in G, so invoke must read the
        // two slots swapped.
        this.a = 1;
        this.b = value;
        this.c = onValueChange;
        this.d = modifier;
        this.e = enabled;
        this.f = readOnly;
        this.g = textStyle;
        this.i = label;
        this.j = placeholder;
        this.m = leadingIcon;
        this.n = trailingIcon;
        this.o = isError;
        this.G = errorMessage;
        this.p = visualTransformation;
        this.q = keyboardOptions;
        this.r = keyboardActions;
        this.s = singleLine;
        this.t = maxLines;
        this.u = minLines;
        this.v = interactionSource;
        this.w = shape;
        this.x = colors;
        this.y = contentPadding;
        this.z = changed;
        this.A = changed1;
        this.B = changed2;
        this.D = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any value other than 0 takes the String path, and the constructors only ever set 0 or 1.
        switch (this.a) {
            case 0: {
                TextFieldValue value = (TextFieldValue) this.G;
                Composer composer = (Composer) composerArg;
                // Unboxing throws NullPointerException if the int argument is null, and
                // ClassCastException if it is another type.
                int intValue = (Integer) changedArg;
                // Here b fills the error message position, which matches where the first
                // constructor stored it.
                return CompatTextFieldKt.b(value, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m,
                        this.n, this.o, this.b, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w, this.x,
                        this.y, this.z, this.A, this.B, this.D, composer, intValue);
            }
            default: {
                String errorMessage = (String) this.G;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Here b is the leading value argument, and the cast G fills the error message
                // position.
                return CompatTextFieldKt.e(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m,
                        this.n, this.o, errorMessage, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w,
                        this.x, this.y, this.z, this.A, this.B, this.D, composer, intValue);
            }
        }
    }
}
