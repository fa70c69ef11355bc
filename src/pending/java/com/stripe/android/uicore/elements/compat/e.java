/*
 * Adapts one of four TextFieldMeasurePolicy functions into a two-argument function of an
 * IntrinsicMeasurable and an int, choosing the function by the kind fixed at construction. Kind 0
 * calls d, 1 calls e and 2 calls c, while any other value calls b. The int result is returned
 * boxed.
 */
package com.stripe.android.uicore.elements.compat;

import androidx.compose.ui.layout.IntrinsicMeasurable;

import kotlin.jvm.functions.Function2;

public final class e implements Function2 {
    public final int a;

    public e(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object measurableArg, Object sizeArg) {
        int kind = this.a;
        IntrinsicMeasurable measurable = (IntrinsicMeasurable) measurableArg;
        int intValue = (Integer) sizeArg;
        int result;
        switch (kind) {
            case 0:
                result = TextFieldMeasurePolicy.d(measurable, intValue);
                break;
            case 1:
                result = TextFieldMeasurePolicy.e(measurable, intValue);
                break;
            case 2:
                result = TextFieldMeasurePolicy.c(measurable, intValue);
                break;
            default:
                result = TextFieldMeasurePolicy.b(measurable, intValue);
                break;
        }
        return result;
    }
}
