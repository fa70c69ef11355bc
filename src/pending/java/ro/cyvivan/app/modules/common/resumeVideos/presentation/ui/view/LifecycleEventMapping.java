/*
 * Builds, once at class load, a table indexed by lifecycle event ordinal: ON_PAUSE maps to 1,
 * ON_RESUME to 2, ON_DESTROY to 3, and every other event to 0.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // If the running Lifecycle.Event has no such constant, the NoSuchFieldError is swallowed
        // and that entry stays 0.
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
