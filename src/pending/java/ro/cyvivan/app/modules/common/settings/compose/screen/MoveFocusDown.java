/*
 * Focus-navigation callback that, when invoked, asks the held FocusManager to move focus downward.
 * The variant is stored but does not change the outcome, since both switch branches make the same
 * call.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoveFocusDown implements Function0 {
    public final int variant;
    public final FocusManager focusManager;

    public MoveFocusDown(FocusManager focusManager, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
    }

    // Every variant moves the focus to the next field below.
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The direction is read from FocusDirection.Companion on each call and handed to
                // moveFocus as an int value.
                int down = FocusDirection.Companion.getDown_dhqQ_8s();
                this.focusManager.moveFocus_3ESFkO8(down);
                return Unit.INSTANCE;
            }
            default: {
                int down = FocusDirection.Companion.getDown_dhqQ_8s();
                this.focusManager.moveFocus_3ESFkO8(down);
                return Unit.INSTANCE;
            }
        }
    }
}
