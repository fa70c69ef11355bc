/*
 * Wraps a stored delegate as a Function2, and the kind chosen at construction picks which static
 * saver helper receives that delegate, the SaverScope and the value.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class a implements Function2 {
    public final int a;
    public final Object b;

    public a(Object delegate, int kind) {
        a = kind;
        b = delegate;
    }

    @Override
    public final Object invoke(Object scope, Object value) {
        switch (a) {
            case 0:
                return ListSaverKt.a((Function2) b, (SaverScope) scope, value);
            case 1:
                return MapSaverKt.a((Function2) b, (SaverScope) scope, value);
            // Any kind other than 0 or 1 lands here, and the casts of the delegate and value fail
            // only when invoke runs, not at construction.
            default:
                return RememberSaveableKt.a((Saver) b, (SaverScope) scope, (MutableState) value);
        }
    }
}
