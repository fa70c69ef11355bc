/*
 * Serves two rating bar callbacks that both carry a star index; kind decides what target holds.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RatingBarOffsetLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final int index;

    public RatingBarOffsetLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 treats target as a Function1 and the argument as an Offset for onTapRating; other
        // kinds treat target as a Map and pass it, the index and the LayoutCoordinates argument to
        // recordBounds.
        switch (this.kind) {
            case 0:
                return RatingBarKt$RatingBar$2$2$1.onTapRating((Function1) this.target, this.index, (Offset) obj);
            default:
                return RatingBarKt.recordBounds((Map) this.target, this.index, (LayoutCoordinates) obj);
        }
    }
}
