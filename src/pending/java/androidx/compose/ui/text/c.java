/*
 * Turns a single untyped argument into a call on one of thirty static functions, chosen by the
 * kind fixed at construction. The instance holds only that int, so one object per kind can serve
 * every call. Casts, where present, run at call time, so a wrongly typed argument throws
 * ClassCastException from invoke rather than when the object is built.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ShadowViewInfo_androidKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    /**
     * Never changes after construction and only selects the branch.
     */
    public final int a;

    public c(int kind) {
        a = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            // Kinds 0 to 21 go to SaversKt and kinds 22 to 24 go to Savers_androidKt, all taking
            // the value as a plain Object with no cast in this method.
            case 0:
                return SaversKt.y(value);
            case 1:
                return SaversKt.F(value);
            case 2:
                return SaversKt.v(value);
            case 3:
                return SaversKt.o(value);
            case 4:
                return SaversKt.m(value);
            case 5:
                return SaversKt.N(value);
            case 6:
                return SaversKt.d(value);
            case 7:
                return SaversKt.M(value);
            case 8:
                return SaversKt.i(value);
            case 9:
                return SaversKt.I(value);
            case 10:
                return SaversKt.K(value);
            case 11:
                return SaversKt.C(value);
            case 12:
                return SaversKt.h(value);
            case 13:
                return SaversKt.r(value);
            case 14:
                return SaversKt.x(value);
            case 15:
                return SaversKt.t(value);
            case 16:
                return SaversKt.s(value);
            case 17:
                return SaversKt.R(value);
            case 18:
                return SaversKt.z(value);
            case 19:
                return SaversKt.H(value);
            case 20:
                return SaversKt.f(value);
            case 21:
                return SaversKt.q(value);
            case 22:
                return Savers_androidKt.e(value);
            case 23:
                return Savers_androidKt.c(value);
            case 24:
                return Savers_androidKt.a(value);
            // Kinds 25 to 27 cast before calling: 25 and 26 need a TypefaceResult.Immutable, and
            // 27 needs a TypefaceRequest.
            case 25:
                return FontFamilyResolverImpl.c((TypefaceResult.Immutable) value);
            case 26:
                return FontFamilyResolverImpl.b((TypefaceResult.Immutable) value);
            case 27:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) value);
            case 28:
                return TextFieldValue.b(value);
            // Every kind above 28 or below 0 lands here and expects a Pair.
            default:
                return ShadowViewInfo_androidKt.c((Pair) value);
        }
    }
}
