/*
 * Implements three no-argument click callbacks, each handing the same four captured values
 * (dismiss callback, coroutine scope, sheet state and action callback) to a handler in
 * BottomNavigationBarKt$BottomNavigationBarWithIds$5. kind picks which handler runs, and that
 * handler's result is returned unchanged.
 */
package ro.cyvivan.app.components.compose.navigation;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function1;

/**
 * Merged bottom sheet lambdas that pass the callbacks, coroutine scope and sheet state on.
 */
public final class BottomSheetActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final Function1 onAction;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SheetState sheetState;

    /**
     * Parameters arrive as onDismiss, scope, sheetState, onAction, which is the same order the
     * handlers receive them in invoke.
     */
    public BottomSheetActionLambda(Function1 onDismiss, kotlinx.coroutines.CoroutineScope scope, SheetState sheetState, Function1 onAction, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override
    public Object invoke() {
        androidx.compose.material3.SheetState state = sheetState;
        Function1 function1 = onAction;
        switch (kind) {
            case 0:
                return BottomNavigationBarKt$BottomNavigationBarWithIds$5.onVideoInterviewClick(this.onDismiss, this.scope, state, function1);
            case 1:
                return BottomNavigationBarKt$BottomNavigationBarWithIds$5.onAudioInterviewClick(this.onDismiss, this.scope, state, function1);
            // Kind 2 and every unrecognised kind run the text interview handler.
            case 2:
            default:
                return BottomNavigationBarKt$BottomNavigationBarWithIds$5.onTextInterviewClick(this.onDismiss, this.scope, state, function1);
        }
    }
}
