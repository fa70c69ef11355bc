/*
 * Captures a BjRatingBarDefaults instance, a long value and two ints so the composition can redraw
 * a rating icon. invoke forwards them, plus the Composer and the unboxed Integer it receives, to a
 * static BjRatingBarDefaults function.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RatingBarDefaultsLambda implements Function2 {
    public final int kind;
    public final BjRatingBarDefaults defaults;
    public final long value;
    public final int index;
    public final int count;

    public RatingBarDefaultsLambda(BjRatingBarDefaults bjRatingBarDefaults, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.defaults = bjRatingBarDefaults;
        this.value = j;
        this.index = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 redraws the active icon, and any other kind redraws the inactive one.
        switch (this.kind) {
            case 0:
                return BjRatingBarDefaults.recomposeActiveIcon(this.defaults, this.value, this.index, this.count, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return BjRatingBarDefaults.recomposeInactiveIcon(this.defaults, this.value, this.index, this.count, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
