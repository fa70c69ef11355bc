/*
 * Turns one MutableState into a no-argument action whose effect is chosen by kind. Two kinds call
 * CustomToolbarKt dropdown helpers, one reads a text field's text, and the rest set, clear or flip
 * a Boolean held in the state. The state's value must match the kind, a Boolean for the flag kinds
 * and a TextFieldValue for kind 5, or the cast throws ClassCastException.
 */
package ro.cyvivan.app.components.compose.view.custom;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleStateLambda(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CustomToolbarKt.toggleDropdown(this.state);
            case 1:
                return CustomToolbarKt.hideDropdown(this.state);
            case 2:
                // Sets true whatever the current value is, so repeated calls leave it true.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState = this.state;
                // Reads the value and then writes its negation, so false becomes true and true
                // becomes false; a null value throws NullPointerException on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // Returns the current text as a String instead of Unit, and leaves the state
                // unchanged.
                return ((TextFieldValue) this.state.getValue()).getText();
            case 6:
                MutableState mutableState2 = this.state;
                // Kinds 6 to 11 and 13 flip the flag in the same way as kind 3.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 7:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState5 = this.state;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 10:
                MutableState mutableState6 = this.state;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11:
                MutableState mutableState7 = this.state;
                mutableState7.setValue(Boolean.valueOf(!((Boolean) mutableState7.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                MutableState mutableState8 = this.state;
                mutableState8.setValue(Boolean.valueOf(!((Boolean) mutableState8.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Any kind above 13 or below 0 clears the flag, as kinds 4 and 12 do.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
