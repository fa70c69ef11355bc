/*
 * Adapts one of four AnnotatedStringKt functions to Function3, passing the stored LocaleList
 * first, then the text and the start and end indices.
 */
package androidx.compose.ui.text;

import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

public final class a implements Function3 {
    public final int a;
    public final LocaleList b;

    public a(int kind, LocaleList locales) {
        a = kind;
        b = locales;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int variant = a;
        String text = (String) o;
        // Unboxing here throws NullPointerException if either index argument is null.
        int start = (Integer) o1;
        int end = (Integer) o2;
        switch (variant) {
            case 0:
                return AnnotatedStringKt.e(b, text, start, end);
            case 1:
                return AnnotatedStringKt.a(b, text, start, end);
            case 2:
                return AnnotatedStringKt.d(b, text, start, end);
            // Any kind other than 0, 1 or 2 reaches this branch.
            default:
                return AnnotatedStringKt.b(b, text, start, end);
        }
    }
}
