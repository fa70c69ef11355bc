/*
 * Wraps a MutableState as a one-argument callback that takes a TextLayoutResult and hands both to
 * one of two PlacesAutocompleteTextFieldKt functions, chosen by kind.
 */
package ro.cyvivan.app.components.compose.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class MutableStateTextLayoutLambda implements Function1 {
    public final int kind;
    public final MutableState state;

    public MutableStateTextLayoutLambda(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects updateStateFromLayout, and every other value, not just 1, selects
        // updateSecondaryStateFromLayout.
        switch (this.kind) {
            case 0:
                return PlacesAutocompleteTextFieldKt.updateStateFromLayout(this.state, (TextLayoutResult) obj);
            default:
                return PlacesAutocompleteTextFieldKt.updateSecondaryStateFromLayout(this.state, (TextLayoutResult) obj);
        }
    }
}
