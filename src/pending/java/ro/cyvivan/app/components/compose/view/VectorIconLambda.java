/*
 * Captures every argument of a vector icon drawn with either a background or a tint, so the
 * composition can draw that icon again. invoke adds the Composer and the Integer it receives and
 * passes the whole set to one of two helpers that share a name but sit in different packages.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class VectorIconLambda implements Function2 {
    public final int kind;
    public final ImageVector icon;
    public final String contentDescription;
    public final Modifier modifier;
    public final long tintValue;
    public final Color color;
    public final Shape shape;
    public final float width;
    public final float height;
    public final int startPadding;
    public final int endPadding;

    /**
     * Kind is the last constructor parameter. The two floats before it go to width and height, and
     * the two ints go to startPadding and endPadding.
     */
    public VectorIconLambda(ImageVector imageVector, String str, Modifier modifier, long j, Color color, Shape shape, float f, float f2, int i, int i2, int i3) {
        this.kind = i3;
        this.icon = imageVector;
        this.contentDescription = str;
        this.modifier = modifier;
        this.tintValue = j;
        this.color = color;
        this.shape = shape;
        this.width = f;
        this.height = f2;
        this.startPadding = i;
        this.endPadding = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 calls the helper in this package, and every other kind calls the one in the
        // custom subpackage; both calls receive the same arguments in the same order.
        switch (this.kind) {
            case 0:
                return VectorWithBackgroundOrTintKt.vectorWithBackgroundOrTintUpdate(this.icon, this.contentDescription, this.modifier, this.tintValue, this.color, this.shape, this.width, this.height, this.startPadding, this.endPadding, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ro.cyvivan.app.components.compose.view.custom.VectorWithBackgroundOrTintKt.invokeVectorWithBackgroundOrTint(this.icon, this.contentDescription, this.modifier, this.tintValue, this.color, this.shape, this.width, this.height, this.startPadding, this.endPadding, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
