/*
 * Wraps one of several single-argument callbacks in a Function1 chosen by an int code, so one
 * class serves them all. invoke casts its argument to the type the chosen target takes and returns
 * that target's result. The code is fixed at construction, and any value outside 0 to 7 falls to
 * the last branch, which expects an Integer.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class MixedLambdaDispatcher implements Function1 {
    // Selects which callback invoke() runs.
    public final int kind;

    public MixedLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) argument);
            case 1:
                // Case 1 and the default take boxed numbers, a Long and an Integer, and hand them
                // over without unboxing.
                return MagnifierNode$onAttach$1.a((Long) argument);
            case 2:
                return AndroidExternalSurface_androidKt.b((SurfaceView) argument);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) argument);
            case 4:
                return AndroidExternalSurface_androidKt.f((TextureView) argument);
            case 5:
                return BorderKt.b((ContentDrawScope) argument);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) argument);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) argument);
            default:
                return ScrollState.c((Integer) argument);
        }
    }
}
