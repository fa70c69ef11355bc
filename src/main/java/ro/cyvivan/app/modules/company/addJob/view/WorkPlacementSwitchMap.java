/*
 * Builds, once at class initialisation, a table indexed by enum ordinal. REMOTE maps to 1,
 * PARTIAL_REMOTE to 2, and every other constant stays 0, which matches no case label.
 */
package ro.cyvivan.app.modules.company.addJob.view;

import ro.cyvivan.app.entity.openapi.WorkPlacement;

// Maps WorkPlacement ordinals to the case labels used by switch statements.
public abstract class WorkPlacementSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WorkPlacement.values().length];
        // If the constant is absent from the enum loaded at run time, the error is swallowed and
        // that slot simply stays 0.
        try {
            mapping[WorkPlacement.REMOTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[WorkPlacement.PARTIAL_REMOTE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
