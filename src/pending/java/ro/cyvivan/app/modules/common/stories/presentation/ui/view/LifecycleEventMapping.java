/*
 * Lookup table from a lifecycle event's ordinal to a case number: pause maps to 1, resume to 2 and
 * destroy to 3. Every other event stays at 0.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            // A constant missing at runtime throws NoSuchFieldError, which is caught so the
            // remaining entries still fill.
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
