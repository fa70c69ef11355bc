/*
 * Draws the visibility icon for a password field based on a shared boolean MutableState. When the
 * state is true it shows the Visibility icon, and when it is false it shows VisibilityOff. Since
 * the state is read inside this lambda, toggling it recomposes only this icon and not the
 * enclosing button. The icon has no content description.
 */
package ro.cyvivan.app.modules.common.settings.compose.view;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordVisibilityIcon implements Function2 {
    public final /* synthetic */ MutableState visibilityState;

    public PasswordVisibilityIcon(MutableState mutableState) {
        this.visibilityState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two changed bits equal 2 while the composer is skipping.
        // For example, a value of 2 with skipping true skips drawing.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(370245675, intValue, -1, "ro.cyvivan.app.modules.common.settings.compose.view.PasswordInput.<anonymous>.<anonymous>.<anonymous> (PasswordInput.kt:59)");
            }
            // Unboxing the state as Boolean assumes it always holds a non-null Boolean. The
            // default mask 12 leaves the modifier and tint at their defaults, so the 0L passed
            // here is not used as a color.
            IconKt.Icon_ww6aTOc(((Boolean) this.visibilityState.getValue()).booleanValue() ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault()), (String) null, (Modifier) null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
