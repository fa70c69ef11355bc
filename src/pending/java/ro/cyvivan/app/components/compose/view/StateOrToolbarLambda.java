/*
 * Wraps one captured object as a no-argument action whose type depends on kind: a Function1 for
 * clearQuery, a State for isClipped, or a Function0 for invokeBackCallback.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateOrToolbarLambda implements Function0 {
    public final int kind;
    public final Object source;

    public StateOrToolbarLambda(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly, so every other kind, including negative values,
        // treats source as a Function0.
        switch (this.kind) {
            case 0:
                return PlacesAutocompleteTextFieldKt$AutoCompleteTextField$4.clearQuery((Function1) this.source);
            case 1:
                return PlacesAutocompleteTextFieldKt$AutocompletePlaceRow$3$1$1$1$1.isClipped((State) this.source);
            default:
                return ToolbarKt$BaseToolbar$2.invokeBackCallback((Function0) this.source);
        }
    }
}
