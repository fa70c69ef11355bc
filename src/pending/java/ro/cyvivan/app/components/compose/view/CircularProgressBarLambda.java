/*
 * Packages the arguments of a circular progress bar so the composition can call it again: the
 * constructor stores them, and invoke passes them with the Composer and the Integer it receives to
 * CircularProgressBarKt.updateCircularProgressBar, returning that call's result.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CircularProgressBarLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float strokeWidth;
    public final float progress;
    public final int startIndex;
    public final int endIndex;
    public final int steps;

    /**
     * Parameter order differs from field order: the two floats come first, then the three ints,
     * then the long colour, with the modifier last.
     */
    public CircularProgressBarLambda(float f, float f2, int i, int i2, int i3, long j, Modifier modifier) {
        this.modifier = modifier;
        this.color = j;
        this.strokeWidth = f;
        this.progress = f2;
        this.startIndex = i;
        this.endIndex = i2;
        this.steps = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CircularProgressBarKt.updateCircularProgressBar(this.modifier, this.color, this.strokeWidth, this.progress, this.startIndex, this.endIndex, this.steps, (Composer) obj, ((Integer) obj2).intValue());
    }
}
