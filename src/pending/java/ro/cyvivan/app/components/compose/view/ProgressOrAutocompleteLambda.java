/*
 * Uses one untyped target field for two unrelated callbacks, so the target's real type depends on
 * kind.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class ProgressOrAutocompleteLambda implements Function1 {
    public final int kind;
    public final Object target;

    public ProgressOrAutocompleteLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs a State target and a GraphicsLayerScope argument for applyRotation; every
        // other kind needs a Function1 target and a String argument, and forwardQueryChange
        // receives the query first.
        switch (this.kind) {
            case 0:
                return CircularProgressBarKt.applyRotation((State) this.target, (GraphicsLayerScope) obj);
            default:
                Function1 function1 = (Function1) this.target;
                return PlacesAutocompleteTextFieldKt.forwardQueryChange((String) obj, function1);
        }
    }
}
