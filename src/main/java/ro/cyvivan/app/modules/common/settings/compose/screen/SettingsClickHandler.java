package ro.cyvivan.app.modules.common.settings.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.modules.common.settings.actions.personalInformation.LoadPersonalInformation;

// Click callback shared by several screens; the variant selects what is passed to the handler.
public final class SettingsClickHandler implements Function0 {
    public final int variant;
    public final Function1 onAction;

    public SettingsClickHandler(Function1 onAction, int variant) {
        this.variant = variant;
        this.onAction = onAction;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.onAction.invoke(LoadPersonalInformation.INSTANCE);
                return Unit.INSTANCE;
            }
            // Sends Boolean.TRUE rather than an action object, so the receiving handler must
            // accept a Boolean.
            case 1: {
                Function1 onAction = this.onAction;
                if (onAction != null) {
                    onAction.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            // Variants 2 to 10 and the rest (stories, company jobs, talent list and location
            // filter actions) wait in src/pending/java (same path) with their screens.
            default:
                throw new IllegalStateException("variant " + this.variant + " is not in the build");
        }
    }
}
