/*
 * Shared Function2 that re-runs one of seven composables with the same four captured values, a
 * String, a Modifier and two ints, followed by the Composer and int that Compose passes to invoke.
 * Tag a picks the target: 0 is this package's PlacesAutocompleteTextFieldKt.u; 1 through 5 are
 * functions in the link signup, payment details, bank account form, error message and H4 text
 * classes; any other value is the app's recomposeTextLabel.
 */
package com.google.android.libraries.places.compose.autocomplete.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.stripe.android.link.ui.inline.LinkInlineSignupFieldsKt;
import com.stripe.android.link.ui.wallet.PaymentDetailsKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.ui.ErrorMessageKt;
import com.stripe.android.ui.core.elements.H4TextKt;

import kotlin.jvm.functions.Function2;

public final class f implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;
    public final String b;
    public final Modifier c;
    public final int d;
    public final int e;

    /**
     * The tag comes last (i3), while d and e take i and i2 in that order. Every branch forwards
     * them in the same order.
     */
    public f(String str, Modifier modifier, int i, int i2, int i3) {
        this.a = i3;
        this.b = str;
        this.c = modifier;
        this.d = i;
        this.e = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Declared once and reassigned in each case. Only the case that runs assigns it, and that
        // case uses it right away.
        int intValue;
        // Each case unpacks the fields the same way and differs only in its target. For example, a
        // tag of 3 sends b, c, d, e, the cast Composer and the unboxed int to
        // USBankAccountFormKt.k.
        switch (this.a) {
            case 0:
                String str = this.b;
                Modifier modifier = this.c;
                int i = this.d;
                int i2 = this.e;
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if obj2 is null. A non-Integer obj2 fails
                // with ClassCastException.
                intValue = ((Integer) obj2).intValue();
                return PlacesAutocompleteTextFieldKt.u(str, modifier, i, i2, composer, intValue);
            case 1:
                String str2 = this.b;
                Modifier modifier2 = this.c;
                int i3 = this.d;
                int i4 = this.e;
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return LinkInlineSignupFieldsKt.d(str2, modifier2, i3, i4, composer2, intValue);
            case 2:
                String str3 = this.b;
                Modifier modifier3 = this.c;
                int i5 = this.d;
                int i6 = this.e;
                Composer composer3 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return PaymentDetailsKt.f(str3, modifier3, i5, i6, composer3, intValue);
            case 3:
                String str4 = this.b;
                Modifier modifier4 = this.c;
                int i7 = this.d;
                int i8 = this.e;
                Composer composer4 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return USBankAccountFormKt.k(str4, modifier4, i7, i8, composer4, intValue);
            case 4:
                String str5 = this.b;
                Modifier modifier5 = this.c;
                int i9 = this.d;
                int i10 = this.e;
                Composer composer5 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ErrorMessageKt.b(str5, modifier5, i9, i10, composer5, intValue);
            case 5:
                String str6 = this.b;
                Modifier modifier6 = this.c;
                int i11 = this.d;
                int i12 = this.e;
                Composer composer6 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return H4TextKt.a(str6, modifier6, i11, i12, composer6, intValue);
            // Reached by tag 6 or any value outside 0 to 5, including negatives.
            default:
                String str7 = this.b;
                Modifier modifier7 = this.c;
                int i13 = this.d;
                int i14 = this.e;
                Composer composer7 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                return ro.cyvivan.app.components.compose.view.PlacesAutocompleteTextFieldKt.recomposeTextLabel(str7, modifier7, i13, i14, composer7, intValue);
        }
    }
}
