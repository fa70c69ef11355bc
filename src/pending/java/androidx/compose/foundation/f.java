/*
 * Binds the arguments of one of three composable calls so the call can run later from a
 * two-argument function that receives a Composer and a boxed Integer. Each constructor fixes kind
 * a by its parameter order and writes its values into shared fields, reusing g and i for whichever
 * objects that call needs. invoke unpacks the fields, casts g and i to the types the selected kind
 * expects, and forwards everything plus the runtime pair in the callee's own parameter order.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.stripe.android.uicore.elements.DropdownFieldUIKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.view.custom.ApplaudButtonKt;

public final class f implements Function2 {
    // Selects which composable invoke calls
    public final int a;
    public final Modifier d;
    public final boolean b;
    public final long c;
    public final Object g;
    public final Object i;
    public final int e;
    public final int f;

    /**
     * Kind 0: g holds the float array and i holds the Function1 passed to
     * AndroidExternalSurface_androidKt.h.
     */
    public f(Modifier modifier, boolean enabled, long colorValue, float[] values, Function1 block, int firstFlags, int secondFlags) {
        this.a = 0;
        this.d = modifier;
        this.b = enabled;
        this.c = colorValue;
        this.g = values;
        this.i = block;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.a;
        int secondFlags = this.f;
        int firstFlags = this.e;
        long colorValue = this.c;
        boolean enabled = this.b;
        Object payload = this.g;
        Object callback = this.i;
        Modifier modifier = this.d;
        // Only kinds 0 and 1 are matched. Kind 2 and any other value fall to the
        // updateApplaudButton path, so g and i must hold a Function0 and an ImageVector there or
        // the casts throw.
        switch (kind) {
            case 0:
                float[] values = (float[]) payload;
                Function1 block = (Function1) callback;
                Composer surfaceComposer = (Composer) composerObject;
                // Unboxing throws NullPointerException on null and ClassCastException for a
                // non-Integer.
                int surfaceChanged = ((Integer) changedObject).intValue();
                return AndroidExternalSurface_androidKt.h(modifier, enabled, colorValue, values, block, firstFlags, secondFlags, surfaceComposer, surfaceChanged);
            case 1:
                String text = (String) payload;
                Function0 dropdownAction = (Function0) callback;
                Composer dropdownComposer = (Composer) composerObject;
                int dropdownChanged = ((Integer) changedObject).intValue();
                return DropdownFieldUIKt.b(text, enabled, colorValue, modifier, dropdownAction, firstFlags, secondFlags, dropdownComposer, dropdownChanged);
            default:
                Function0 applaudAction = (Function0) payload;
                ImageVector icon = (ImageVector) callback;
                Composer applaudComposer = (Composer) composerObject;
                int applaudChanged = ((Integer) changedObject).intValue();
                return ApplaudButtonKt.updateApplaudButton(enabled, applaudAction, modifier, icon, colorValue, firstFlags, secondFlags, applaudComposer, applaudChanged);
        }
    }

    /**
     * Kind 1: g holds the text and i the Function0. The modifier moves after the color value in
     * the forwarded call.
     */
    public f(String text, boolean enabled, long colorValue, Modifier modifier, Function0 action, int firstFlags, int secondFlags) {
        this.a = 1;
        this.g = text;
        this.b = enabled;
        this.c = colorValue;
        this.d = modifier;
        this.i = action;
        this.e = firstFlags;
        this.f = secondFlags;
    }

    /**
     * Kind 2 swaps the roles: g keeps the action and i the icon.
     */
    public f(boolean enabled, Function0 action, Modifier modifier, ImageVector icon, long colorValue, int firstFlags, int secondFlags) {
        this.a = 2;
        this.b = enabled;
        this.g = action;
        this.d = modifier;
        this.i = icon;
        this.c = colorValue;
        this.e = firstFlags;
        this.f = secondFlags;
    }
}
